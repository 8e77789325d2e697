/*
 * Event classes passed between screens. Most are plain holders whose public fields the sender
 * fills, either through a constructor or, for classes without one, by assignment after creation.
 * AppEvents also copies its code and text into static fields, so the statics always reflect the
 * most recently constructed instance, whichever thread made it. Some classes share a base so one
 * type test covers a family: three subscription events extend SubscribeEvent, and the column-panel
 * and TV events extend PlayerSwitchEvent and reuse its isPause flag.
 */
package app.util;

import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.beans.AccountBaseInfo;

import java.util.List;

/**
 * The app's EventBus events. An AppEvents itself is a coded message: its code (type) and text
 * (message), which creating one also stores in the static fields that other subscribers read
 * (the code as eventCode or eventType, the text as eventValue, eventContent or scrollType).
 */
public class AppEvents {

    /**
     * Shared by every AppEvents: each static holds only the value of the last event constructed,
     * not the one a subscriber is handling now.
     */
    public static int eventCode;
    public static int eventType;
    public static String eventValue;
    public static String eventContent;
    /**
     * Starts as "", so readers see empty text rather than null until the first AppEvents is made.
     * Until then the other text statics stay null and the codes stay 0.
     */
    public static String scrollType = "";

    public int type;
    public String message;

    /**
     * Writes the statics even if the event is never posted. For example, new AppEvents(3, "a")
     * followed by new AppEvents(5, "b") leaves eventCode and eventType at 5 and eventValue at "b".
     * This holds even for a handler still working on the first event, whose own type and message
     * stay 3 and "a".
     */
    public AppEvents(int code, String text) {
        type = code;
        message = text;
        eventCode = code;
        eventType = code;
        eventValue = text;
        eventContent = text;
        scrollType = text;
    }

    public static class LoginSuccessEvent {
        /**
         * The account object is shared with the sender, not copied.
         */
        public Account account;

        public LoginSuccessEvent(Account account) {
            this.account = account;
        }
    }

    public static class LoginFinishEvent {
        public boolean loggedIn;

        public LoginFinishEvent(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    public static class LoginOutEvent {
        public String message;

        public LoginOutEvent(String message) {
            this.message = message;
        }
    }

    public static class LoginStateEvent {
        public boolean shouldFinish;

        public LoginStateEvent(boolean shouldFinish) {
            this.shouldFinish = shouldFinish;
        }
    }

    /**
     * Has the same single loggedIn field as LoginFinishEvent, but is a separate type, so the two
     * are told apart by class.
     */
    public static class LoginStateEvent2 {
        public boolean loggedIn;

        public LoginStateEvent2(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    public static class UserCenterEvent {
        public boolean shouldUpdate;

        public UserCenterEvent(boolean shouldUpdate) {
            this.shouldUpdate = shouldUpdate;
        }
    }

    /** The account's scores (score, or addScore added), invitations and replies changed. */
    public static class AccountInfoEvent {
        public int score;
        public int addScore;
        public int inviteNum;
        /**
         * interaction is held by reference, so later changes made by the sender show through.
         */
        public AccountBaseInfo.InteractionEntity interaction;
        public String nickName;
        public String address;
        public String faceUrl;

        public AccountInfoEvent(int score, int addScore, int inviteNum, AccountBaseInfo.InteractionEntity interaction,
                                String nickName, String address, String faceUrl) {
            this.score = score;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            this.interaction = interaction;
            this.nickName = nickName;
            this.address = address;
            this.faceUrl = faceUrl;
        }
    }

    public static class CountryCodeEvent {
        public String countryName;
        public String countryCode;

        public CountryCodeEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    public static class PhoneChangeEvent {
        public String countryCode;
        public String mobile;

        public PhoneChangeEvent(String countryCode, String mobile) {
            this.countryCode = countryCode;
            this.mobile = mobile;
        }
    }

    /**
     * SmsCallbackEvent and SmsCallbackEvent2 have identical fields but are unrelated types, so a
     * type test for one never matches the other.
     */
    public static class SmsCallbackEvent {
        public int event;
        public int result;
        public Object data;

        public SmsCallbackEvent(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class SmsCallbackEvent2 {
        public int event;
        public int result;
        public Object data;

        public SmsCallbackEvent2(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class HomeMallUrlEvent {
        public String url;

        public HomeMallUrlEvent(String url) {
            this.url = url;
        }
    }

    /** The subscriptions changed: the same event as app.util.H5RefreshEvent, which its subscribers take. */
    public static class H5RefreshEvent extends app.util.H5RefreshEvent {
        /**
         * refresh is passed to the app.util.H5RefreshEvent constructor. Inside AppEvents the
         * simple name H5RefreshEvent means this nested class, which is why extends uses the full
         * name.
         */
        public H5RefreshEvent(boolean refresh) {
            super(refresh);
        }
    }

    public static class RefreshEvent {
        public boolean refresh;

        public RefreshEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static class ActivityRefreshEvent {
        public boolean reset;

        public ActivityRefreshEvent(boolean reset) {
            this.reset = reset;
        }
    }

    /** A column's subscription changed: state "0" is unsubscribed, any other subscribed. */
    public static class SubscribeEvent {
        /**
         * success, columnId and state are kept exactly as given. The three subclasses below add no
         * fields, so an instanceof SubscribeEvent test matches all of them.
         */
        public boolean success;
        public String columnId;
        public String state;

        public SubscribeEvent(boolean success, String columnId, String state) {
            this.success = success;
            this.columnId = columnId;
            this.state = state;
        }
    }

    public static class SubscribeStateEvent extends SubscribeEvent {
        public SubscribeStateEvent(boolean success, String columnId, String state) {
            super(success, columnId, state);
        }
    }

    public static class SubscribeChangedEvent extends SubscribeEvent {
        public SubscribeChangedEvent(boolean success, String columnId, String state) {
            super(success, columnId, state);
        }
    }

    public static class SubFollowEvent extends SubscribeEvent {
        public SubFollowEvent(boolean success, String columnId, String state) {
            super(success, columnId, state);
        }

        /** A change whose column is not named: lists refresh nothing by id. */
        public SubFollowEvent(boolean success) {
            // columnId and state both stay null here, so code that reads them gets null.
            super(success, null, null);
        }
    }

    public static class SubAddEvent {
        /**
         * Unlike SubscribeEvent, it has no state string; subscribed is the outcome itself.
         */
        public boolean subscribed;
        public String columnId;

        public SubAddEvent(boolean subscribed, String columnId) {
            this.subscribed = subscribed;
            this.columnId = columnId;
        }
    }

    /** Video in the lists pauses (isPause) or, on page fragmentIndex, resumes, when a columnStyle page covers them. */
    public static class PlayerSwitchEvent {
        public String columnStyle;
        public boolean isPause;
        /**
         * tabIndex and fragmentIndex are stored as given; nothing here checks their range.
         */
        public int tabIndex;
        public int fragmentIndex;

        public PlayerSwitchEvent(String columnStyle, boolean isPause, int tabIndex, int fragmentIndex) {
            this.columnStyle = columnStyle;
            this.isPause = isPause;
            this.tabIndex = tabIndex;
            this.fragmentIndex = fragmentIndex;
        }
    }

    /** The column panel slid in (true) or out over the lists. */
    public static class ColumnCustomShowEvent extends PlayerSwitchEvent {
        public ColumnCustomShowEvent(String columnStyle, boolean shown, int tabIndex, int fragmentIndex) {
            // shown is stored in the inherited isPause field, so isPause true here means the panel
            // is shown.
            super(columnStyle, shown, tabIndex, fragmentIndex);
        }
    }

    /** The TV page became visible (true) or hidden. */
    public static class TvCastEvent extends PlayerSwitchEvent {
        public TvCastEvent(String columnStyle, boolean visible, int tabIndex, int fragmentIndex) {
            // visible is stored as isPause in the same way, so isPause true means the page is
            // visible.
            super(columnStyle, visible, tabIndex, fragmentIndex);
        }
    }

    public static class ColumnChangeEvent {
        public int lastIndex;
        public int currentIndex;

        public ColumnChangeEvent(int lastIndex, int currentIndex) {
            this.lastIndex = lastIndex;
            this.currentIndex = currentIndex;
        }
    }

    public static class ColumnNameEvent {
        public int columnId;
        public String columnName;

        public ColumnNameEvent(int columnId, String columnName) {
            this.columnId = columnId;
            this.columnName = columnName;
        }
    }

    public static class TabTitleEvent {
        /**
         * This class and the ones after it, through ListToTopEvent, have no constructor. Each
         * field starts null, and the sender assigns it after creating the event.
         */
        public String from;
        public String columnId;
        public String columnName;
        public String imgUrl;
    }

    public static class RefreshColumnEvent {
        public String columnId;
        public String from;
    }

    public static class ScrollToTopEvent {
        public String columnId;
        public String childColumnId;
        public String source;
    }

    public static class ListViewToTopEvent {
        public String columnId;
        public String source;
    }

    public static class ListToTopEvent {
        public String message;
    }

    public static class ImageSelectedEvent {
        public boolean selected;
        public String path;

        public ImageSelectedEvent(boolean selected, String path) {
            this.selected = selected;
            this.path = path;
        }
    }

    public static class FollowChangedEvent {
        /**
         * Has no constructor either: success starts false and isFollow starts 0 until the sender
         * sets them.
         */
        public boolean success;
        public String aid;
        public int isFollow;
    }

    public static class TopicFollowEvent {
        public boolean success;
        public String topicId;
        public int isFollow;

        public TopicFollowEvent(boolean success, String topicId, int isFollow) {
            this.success = success;
            this.topicId = topicId;
            this.isFollow = isFollow;
        }
    }

    public static class TopicPraiseEvent {
        public int discussId;
        /**
         * The counts are stored as given; nothing here adds them to earlier values.
         */
        public int praiseCount;
        public int commentCount;

        public TopicPraiseEvent(int discussId, int praiseCount, int commentCount) {
            this.discussId = discussId;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    public static class TopicDiscussEvent {
        public boolean refresh;
        public String topicId;

        public TopicDiscussEvent(boolean refresh, String topicId) {
            this.refresh = refresh;
            this.topicId = topicId;
        }
    }

    public static class UpdateMyTopicEvent {
        /**
         * refresh starts false. UpdateMyDiscussEvent below has no fields at all, so only its type
         * carries meaning.
         */
        public boolean refresh;
    }

    public static class UpdateMyDiscussEvent {
    }

    public static class SpeechLanguageEvent {
        public String language;

        public SpeechLanguageEvent(String language) {
            this.language = language;
        }
    }

    public static class WxSubMsgEvent {
        /**
         * All four strings start null and are assigned after creation.
         */
        public String openId;
        public String templateId;
        public String scene;
        public String extra;
    }

    /** A video's details for its comment page (related entries and promotions as the sender's lists). */
    public static class ShareDataEvent {
        public String detailId;
        public String flagText;
        public String shareUrl;
        /**
         * These are raw lists with no fixed element type, so readers must cast each element. Both
         * lists are held by reference.
         */
        public List relatedEntities;
        public List advList;
        public String viewCount;
        public String abstractText;

        public ShareDataEvent(String detailId, String flagText, String shareUrl, List relatedEntities,
                              List advList, String viewCount, String abstractText) {
            this.detailId = detailId;
            this.flagText = flagText;
            this.shareUrl = shareUrl;
            this.relatedEntities = relatedEntities;
            this.advList = advList;
            this.viewCount = viewCount;
            this.abstractText = abstractText;
        }
    }
}
