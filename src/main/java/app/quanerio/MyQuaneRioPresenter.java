/*
 * Fetches a user's own question list and follows list page by page, and hands the parsed entries
 * to whichever views were supplied. Each load builds a signed URL, sends it through
 * RequestManager.fetchString and keeps the returned Call. Success parses the string into bean
 * lists, and failure hands the view a list that reports size 0. The two views and two Calls are
 * shared state: cancelRequests drops the views before cancelling, so callbacks that arrive later
 * find null views and do nothing.
 */
package app.quanerio;

import android.content.Context;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioQuestionBean;

import app.quanerio.view.MyQuaneRioFollowsView;
import app.quanerio.view.MyQuaneRioQuestionView;
import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.base.presenter.BasePresenter;
import app.net.api.RequestManager;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class MyQuaneRioPresenter implements BasePresenter{
    /**
     * Used by both URL builders to read the sid string resource.
     */
    public Context context;
    public MyQuaneRioQuestionView questionView;
    public MyQuaneRioFollowsView followsView;
    /**
     * Holds the Call of the latest loadMyQuestions only; a second load overwrites it, so
     * cancelRequests can cancel just the newest request.
     */
    public Call questionCall;
    public Call followsCall;
    /**
     * Key passed to CryptoUtils.sign by both URL builders; it is public and mutable, so it must be
     * set before a load to take effect.
     */
    public String signKey = "YOUR_SIGN_KEY";
    /**
     * Question-only constructor: followsView stays null, so the follows callbacks skip the view if
     * loadMyFollows is called anyway.
     */
    public MyQuaneRioPresenter(Context context, MyQuaneRioQuestionView questionView) {
        this.context = context;
        this.questionView = questionView;
    }
    /**
     * Follows-only constructor: questionView stays null, so the question callbacks never reach a
     * view.
     */
    public MyQuaneRioPresenter(Context context, MyQuaneRioFollowsView followsView) {
        this.context = context;
        this.followsView = followsView;
    }
    /**
     * Sets both views, so both load methods can deliver to this one presenter.
     */
    public MyQuaneRioPresenter(Context context, MyQuaneRioQuestionView questionView,MyQuaneRioFollowsView followsView) {
        this.context = context;
        this.questionView = questionView;
        this.followsView = followsView;
    }
    /**
     * The view is checked when the callback runs, not when the load starts, so a cancelRequests in
     * between suppresses delivery.
     */
    public void loadMyQuestions(String pageNum,String uid) {
        String url = buildQuestionUrl(pageNum, uid);
        // The URL goes straight to fetchString without a null check, even though buildQuestionUrl
        // returns null on any exception.
        questionCall = RequestManager.getInstance().fetchString(url, new ResultCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (questionView != null) {
                    // An empty or null result reaches neither branch, so the view gets no call at
                    // all, unlike the failure path, which always hands it a list.
                    if (!StringUtils2.isEmpty(result)) {
                        // Parses the whole response with the bean's objectFromData and passes only
                        // its list to the view.
                        List<MyQuaneRioQuestionBean.ListEntity> datalist = MyQuaneRioQuestionBean.objectFromData(result).getList();
                        questionView.getMyQuaneRioQuestionList(datalist);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // The view gets a list even on failure, so it can treat "no data" the same way
                // whether or not the request succeeded.
                if (questionView != null) {
                    // stub list handed to the view when the request fails
                    questionView.getMyQuaneRioQuestionList(new List<MyQuaneRioQuestionBean.ListEntity>() {
                        @Override
                        public void add(int index, MyQuaneRioQuestionBean.ListEntity element) {
                        }

                        @Override
                        public boolean add(MyQuaneRioQuestionBean.ListEntity element) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int index, Collection<? extends MyQuaneRioQuestionBean.ListEntity> elements) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyQuaneRioQuestionBean.ListEntity> elements) {
                            return false;
                        }

                        @Override
                        public MyQuaneRioQuestionBean.ListEntity set(int index, MyQuaneRioQuestionBean.ListEntity element) {
                            return null;
                        }

                        @Override
                        public void clear() {
                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> elements) {
                            return false;
                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public MyQuaneRioQuestionBean.ListEntity get(int index) {
                            return null;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        // Reports empty, so a caller that checks isEmpty or size before reading
                        // gets nothing back.
                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        // Iteration yields no elements, so a for-each over this list does nothing.
                        @Override
                        public Iterator<MyQuaneRioQuestionBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyQuaneRioQuestionBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyQuaneRioQuestionBean.ListEntity> listIterator(int index) {
                            return null;
                        }

                        @Override
                        public MyQuaneRioQuestionBean.ListEntity remove(int index) {
                            return null;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> elements) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> elements) {
                            return false;
                        }

                        // Size 0 matches isEmpty, so an adapter sized from this list shows no
                        // rows.
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public List<MyQuaneRioQuestionBean.ListEntity> subList(int fromIndex, int toIndex) {
                            return null;
                        }

                        // Returns a fresh zero-length array on each call.
                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] array) {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a path with no scheme or host, with the sid resource appended right after the "?";
     * any exception, including one from signing, returns null.
     */
    public final String buildQuestionUrl(String pageNum, String uid) {
        try{
        // The signed text is the post_sid resource followed by uid, so with uid "42" it is
        // post_sid + "42"; pageNum is not part of it, and the sign stays the same across pages.
        String sign = CryptoUtils.sign(signKey,ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid);
        // For pageNum "2" and uid "42" the result is "getMyAskPlusQuestionList?" + sid +
        // "&pageNum=2&uid=42&sign=" + sign, with no encoding of the values.
        return "getMyAskPlusQuestionList?" + context.getString(R.string.sid)  + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + sign;
    }catch (Exception e){
            return null;
        }}

    /**
     * Mirrors loadMyQuestions for followsView, with the follows bean and followsCall.
     */
    public void loadMyFollows(String pageNum,String uid) {
        String url = buildFollowsUrl(pageNum, uid);
        // As with the question load, a null URL from buildFollowsUrl is passed on unchecked.
        followsCall = RequestManager.getInstance().fetchString(url, new ResultCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (followsView != null) {
                    if (!StringUtils2.isEmpty(result)) {
                        List<MyQuaneRioFollowsBean.ListEntity> list = MyQuaneRioFollowsBean.objectFromData(result).getList();
                        followsView.getMyQuaneRioFollowsList(list);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // As on the question side, failure still delivers a list to a live followsView.
                if (followsView != null) {
                    // stub list handed to the view when the request fails
                    followsView.getMyQuaneRioFollowsList(new List<MyQuaneRioFollowsBean.ListEntity>() {
                        @Override
                        public void add(int index, MyQuaneRioFollowsBean.ListEntity element) {
                        }

                        @Override
                        public boolean add(MyQuaneRioFollowsBean.ListEntity element) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int index, Collection<? extends MyQuaneRioFollowsBean.ListEntity> elements) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyQuaneRioFollowsBean.ListEntity> elements) {
                            return false;
                        }

                        @Override
                        public MyQuaneRioFollowsBean.ListEntity set(int index, MyQuaneRioFollowsBean.ListEntity element) {
                            return null;
                        }

                        @Override
                        public void clear() {
                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> elements) {
                            return false;
                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public MyQuaneRioFollowsBean.ListEntity get(int index) {
                            return null;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        // As in the question stub, it reports empty to match size 0.
                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public Iterator<MyQuaneRioFollowsBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyQuaneRioFollowsBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyQuaneRioFollowsBean.ListEntity> listIterator(int index) {
                            return null;
                        }

                        @Override
                        public MyQuaneRioFollowsBean.ListEntity remove(int index) {
                            return null;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> elements) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> elements) {
                            return false;
                        }

                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public List<MyQuaneRioFollowsBean.ListEntity> subList(int fromIndex, int toIndex) {
                            return null;
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] array) {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Same signing and layout as buildQuestionUrl, with the getMyQuaneRioPlusFollows path. Any
     * exception returns null.
     */
    public final String buildFollowsUrl(String pageNum, String uid) {
        // The sign depends only on post_sid and uid, so the question and follows URLs for the same
        // user carry the same sign.
        try{
        String sign = CryptoUtils.sign(signKey,ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid);
        return "getMyQuaneRioPlusFollows?" + context.getString(R.string.sid)  + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + sign;
    }catch (Exception e){
            return null;
        }
        }

    /**
     * Clears both views first, so any callback that still fires after the cancel finds null and
     * returns without touching the UI. The Call fields keep their references after cancelling.
     */
    public void cancelRequests() {
        if (questionView != null) {
            questionView = null;
        }

        if (followsView != null) {
            followsView = null;
        }

        // A presenter that never loaded has null Calls, so each cancel is guarded.
        if(questionCall!=null){
            questionCall.cancel();
        }

        if(followsCall!=null){
            followsCall.cancel();
        }
    }

    /**
     * Does nothing; views and requests are released only through cancelRequests.
     */
    @Override
    public void onDestroy() {

    }
}
