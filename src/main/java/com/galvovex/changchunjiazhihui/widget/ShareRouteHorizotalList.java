/*
 * Builds a horizontal row of share targets from a list of route beans and sends a tap on one
 * either to a ShareSDK platform or to the clipboard. The six-argument constructor stores the
 * routes and share details and then calls initView. initView inflates a header layout, adds one
 * icon-and-title cell per route and attaches a click listener to each cell. The listeners read the
 * public share fields only when tapped, so changes made to those fields after construction still
 * take effect. Platform taps go through one ShareHelper, pass a news URL built from the share id
 * and post an AppEvents event; the copy-link route writes text to the clipboard instead.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.ShareRouteBean;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.view.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppEvents;
import app.cache.CacheManager;
import app.share.ShareHelper;
import app.common.DensityUtils;
import app.common.StringUtils2;

import lib.log.Logger2;
import lib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShareRouteHorizotalList extends LinearLayout {

    /**
     * Defaults to 1, and any other value gives the header a 4dp bottom padding; it is read only
     * inside initView, which the six-argument constructor calls before a caller can change this
     * field.
     */
    public int itemType=1;
    public LinearLayout itemHomeLay;
    public LinearLayout contextLay;
    public List<ShareRouteBean> routes;
    public Context hostContext;
    public String shareTitle;
    public String shareUrl;
    public String shareId;
    //用于保存用户信息
    public CacheManager cacheStore = CacheManager.get(ReaderApplication.applicationContext);
    //分享类
    public ShareHelper shareManager;
    /**
     * Set in the six-argument constructor from the left text, the app name and the right text
     * string resources; it is the body of every platform share and the first line of copied text.
     */
    public String shareText ;
    /**
     * Parses the cached "login" JSON from cacheStore into an Account; returns null when the entry
     * is missing or only whitespace, so callers must handle null.
     */
    public Account getAccountInfo(){
        String jsonlogin = cacheStore.getAsString("login");
        Account readerUserInfo = null;
        if(jsonlogin != null && (!jsonlogin.trim().equals(""))){
            readerUserInfo = Account.objectFromData(jsonlogin);
        }
        return readerUserInfo;
    }
    /**
     * Needs hostContext set and reads routes; each call adds another header view, so it is meant
     * to run once, and with null or empty routes only the empty header is added.
     */
    public final void  initView(){
        View shareView= LayoutInflater.from(hostContext).inflate(R.layout.video_list_sihare_item,null);
        // The helper is fetched here, so taps depend on initView having run.
        shareManager = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        itemHomeLay =(LinearLayout) shareView.findViewById(R.id.video_share_item_home_lay);
        contextLay=(LinearLayout) shareView.findViewById(R.id.video_share_context_lay);
        if(itemType!=1)
        itemHomeLay.setPadding(0,0,0,DensityUtils.dip2px(hostContext,4));
        addView(shareView);
        // Forces the cells into a single row whatever orientation the layout file gives.
        contextLay.setOrientation(LinearLayout.HORIZONTAL);
        if(routes!=null&&routes.size()>0){
            for (int i = 0; i < routes.size(); i++) {
                View itemView= View.inflate(hostContext, R.layout.video_list_share_col_item,null);
                contextLay.addView(itemView);
                CircleImageView iconView= (CircleImageView)  itemView.findViewById(R.id.share_col_item_iv);
                TextView tvName= (TextView)itemView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay=(LinearLayout) itemView.findViewById(R.id.share_col_item_lay);
                LinearLayout homeLay=(LinearLayout) itemView.findViewById(R.id.shape_col_item_home_lay);
                // A title that StringUtils2 reports as empty is shown as an empty string.
                String routeTitle=StringUtils2.isEmpty(routes.get(i).getShareRouteTitle())?"":routes.get(i).getShareRouteTitle();
                tvName.setText(routeTitle);
                // The icon loads asynchronously from the route's image reference;
                // DiskCacheStrategy.RESOURCE keeps the decoded resource in Glide's disk cache.
                com.bumptech.glide.Glide
                        .with( hostContext )
                        .load(routes.get(i).getShareRouteImg() )
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE ).
                        into(iconView);



                // A final copy of the loop index lets the anonymous listener capture it; the route
                // itself is looked up from routes at tap time.
                final int position=i;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareRouteBean route = routes.get(position);
                        Logger2.log("itemLay","点击了谁："+route.getShareRouteTitle());
                        // Taps do nothing unless both shareTitle and shareUrl are non-null and
                        // non-empty; shareId is not checked here.
                        if(shareTitle!=null && !shareTitle.equals("") && shareUrl!=null&& !shareUrl.equals("")){
                            // Registers the title and id with the helper before any branch runs,
                            // the copy-link branch included.
                            shareManager.setShareInfo(shareTitle,shareId+"","0", "3");
                            // Routes are chosen by exact title text, so a title that matches no
                            // case does nothing beyond setShareInfo.
                            switch (route.getShareRouteTitle()){
                                case "微信好友":
                                    // Every platform branch passes the same text, the title, an
                                    // empty third argument, the route's pic1 and a buildNewsUrl
                                    // result; Integer.valueOf requires shareId to be a decimal
                                    // integer string, or the tap throws NumberFormatException.
                                    shareManager.shareToPlatform(shareText ,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(Wechat.NAME));
                                    // The same AppEvents event follows every platform share but
                                    // not the copy-link case.
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "微信朋友圈":
                                    shareManager.shareToPlatform(shareText ,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(WechatMoments.NAME));
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "QQ":
                                    shareManager.shareToPlatform(shareText ,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(QQ.NAME));
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "QQ空间":
                                    shareManager.shareToPlatform(shareText ,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(QZone.NAME));
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "新浪微博":
                                    shareManager.shareToPlatform(shareText ,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(SinaWeibo.NAME));
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "邮件":
                                    shareManager.shareToPlatform(shareText,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(Email.NAME));
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "信息":
                                    shareManager.shareToPlatform(shareText,shareTitle,"" ,route.getPic1(),
                                            shareManager.buildNewsUrl(Integer.valueOf(shareId), hostContext),
                                            ShareSDK.getPlatform(ShortMessage.NAME));
                                    EventBus.getDefault().post(new AppEvents(640,"分享"));
                                    break;
                                case "复制链接":
                                    // The copied text is shareText, a newline and then the route's
                                    // own URL, not the buildNewsUrl result.
                                    String urlText = shareText + "\n" + route.getUrl();
                                    ClipboardManager cmb = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The app name is used as the clip label.
                                    cmb.setPrimaryClip(ClipData.newPlainText(hostContext.getString(R.string.app_name), urlText));
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                    break;
                            }

                        }

                    }
                });

            }
        }
    }

    /**
     * Assigns every field initView reads and builds shareText before calling initView, so taps
     * always find them set.
     */
    public ShareRouteHorizotalList(Activity activity, Context context, List<ShareRouteBean> routes, String shareTitle, String shareUrl, String shareId) {
        super(context);
        ThemeData themeCtrl = (ThemeData) ReaderApplication.applicationContext;
        hostContext = context;
        this.routes=routes;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareId = shareId;
        shareText =  getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text) ;

        initView();
    }

    /**
     * The XML constructors only call super, so routes and hostContext stay null and nothing shows
     * until a caller sets them and calls initView.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        ThemeData themeCtrl = (ThemeData) ReaderApplication.applicationContext;
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ThemeData themeCtrl = (ThemeData) ReaderApplication.applicationContext;
    }

}
