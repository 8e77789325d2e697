/*
 * Shows an image-group article as a swipeable pager with captions, a page counter and a bottom bar
 * for collecting, praising, sharing, downloading and commenting. Pages arrive by two paths. The
 * first is a sticky NewsImageGroup event, whose images initData turns into imageList. The second
 * is the presenter's detail response in getImageViewData, which replaces imageList, may append one
 * advert page and rebuilds the pager. imageList is the shared state that the adapter,
 * onPageSelected, onPageScrolled and setButtonBarInvisible all read, so it must be set before any
 * pager setup. Collect and praise state live in CollectDao and PriseDao and are mirrored on paired
 * buttons.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.bean.AdvBean;
import com.galvovex.changchunjiazhihui.comment.ui.CommentActivity;
import com.galvovex.changchunjiazhihui.jifenMall.CreditActivity;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.changchunjiazhihui.newsdetail.bean.ImageViewDetailResponse.ImagesEntity;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;
import com.galvovex.changchunjiazhihui.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.changchunjiazhihui.widget.ImageViewPager;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebView;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.news.api.CollectDao;
import app.news.api.NewsImageGroup;
import app.news.api.PriseDao;
import app.news.api.UserBehaviorReporter;
import app.content.presenter.ImageViewPresenter;
import app.core.news.detail.view.ImageDetailView;
import app.util.ArticleParser;
import app.util.ArticleReadHelper;
import app.util.StatisticsManager;
import app.net.api.RequestManager;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.epaper.data.ResultCallback;
import app.reader.main.ui.click.ClickUtils;
import app.common.BitmapUtils;
import app.common.FileUtil;
import app.common.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/*
 * used for ImageGroup detail
 */
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImageDetailView {

    @Bind(R.id.layout_error)
    public View layoutError;
    @Bind(R.id.error_iv)
    public ImageView errorIv;
    @Bind(R.id.image_viewpager)
    public ImageViewPager imageViewpager;
    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_page_header_single)
    public TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    public TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    public ImageButton imgBtnDetailPhotoDownload;
    @Bind(R.id.tv_page_header)
    public TypefaceTextView tvPageHeade;
    @Bind(R.id.tv_img_detail_title_ad)
    public TextView tvImgDetailTitleAd;
    @Bind(R.id.tv_img_detail_title)
    public TypefaceTextView tvImgDetailTitle;
    @Bind(R.id.tv_img_detail_content)
    public TypefaceTextView tvImgDetailContent;
    @Bind(R.id.text_image_scrollview)
    public ScrollView textImageScrollview;
    @Bind(R.id.ll_detail_bottom)
    public LinearLayout llDetailBottom;
    @Bind(R.id.layout_detail_download_image)
    public RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.content_botom)
    public LinearLayout contentBotom;
    @Bind(R.id.lldetail_back)
    public LinearLayout llDetailBack;
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton imgBtnCommentPublish;
    @Bind(R.id.img_btn_commont_viewer)
    public ImageButton imgBtnCommontViewer;
    @Bind(R.id.img_detail_praise)
    public ImageButton imgDetailPraise;
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton imgDetailPraiseCancle;
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView tvDetailPraiseNum;
    @Bind(R.id.img_btn_detail_share)
    public ImageButton imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton imgBtnDetailCollectCancle;
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;

    /**
     * Identifies the article for every request, local-store key and statistics call. handleExtras,
     * the magic_window_id extra and getNewDetailImgData can each overwrite it, and the last writer
     * wins.
     */
    public int newsId;
    public int columnId;
    /**
     * The application object cast to ThemeData. Its themeGray and themeColor choose every tint
     * used on this screen.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * True while the header, caption and bottom bars are shown; setButtonBarInvisible flips it on
     * each tap on a page that is not an advert.
     */
    public boolean barsVisible = true;
    /**
     * The pager's data source. The adapter reads it live, and so do the page callbacks.
     */
    public ArrayList<ImagesEntity> imageList;
    public ImageViewDetailResponse detailResponse;
    public String newsTitle;
    public String newsAbstract;
    public String columnFullName = "";

    public boolean praised = false;
    public int praiseCount;
    /**
     * Overwritten with the event group's title. initData builds pages from the event only when
     * this is not "from_event".
     */
    public String sourceTag = "from_activity";
    public int discussClosed = 0;//0:开放评论；1:不开放评论

    /**
     * Starting page taken from the event. getImageViewData falls back to 0 when this index is
     * outside the loaded list.
     */
    public int initialPosition = 0;
    public int commentCount = 0;
    /**
     * The last position reported by onPageScrolled. setButtonBarInvisible uses it to decide
     * whether the tapped page is an advert.
     */
    public int currentPosition = 0;
    /**
     * Set from the "isFromGeTui" extra. When true, both the back row and the back key leave
     * through fromGetuiFinish instead of a plain finish.
     */
    public boolean fromGeTui = false;

    //主题
    public int screenThemeColor;
    /**
     * A true flag adds the article to CollectDao and a false flag removes it. In both cases the
     * button pair is set from the store's boolean result rather than from the flag, so a failed
     * add leaves the collect button showing.
     */
    public final void toggleCollect(boolean flag) {

        // isDestroyed exists only from API 17, so on older devices this guard is skipped and the
        // method always carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        if (flag) {
            // If no image has been chosen yet, the first image of the loaded response becomes the
            // collect thumbnail. With nothing loaded, currentImageUrl stays empty.
            if (null == currentImageUrl || currentImageUrl.length() <= 0) {
                if (detailResponse != null && detailResponse.getImages() != null
                        && detailResponse.getImages().size() > 0) {
                    if (detailResponse.getImages() != null
                            && detailResponse.getImages().size() > 0) {
                        this.currentImageUrl = detailResponse.getImages().get(0).getImageUrl();
                    }
                }
            }

            // A loaded response is collected under its own title and file id. Without one, the
            // event data is used instead, keyed by newsId.
            if (detailResponse != null && null != detailResponse.getTitle()) {
                boolean isOK = CollectDao.getInstance().addCollect(detailResponse.getTitle(),
                        currentImageUrl, detailResponse.getFileID() + "", "1");
                showCollectBtn(isOK);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),isOK ? getResources().getString(R.string.base_save_success) : getResources().getString(
                        R.string.base_save_fail));
                //统计--
                StatisticsManager.getInstance().commitCollect(columnFullName, newsId + "");
            } else {
                // Without a subtitle or a positive newsId there is nothing to key the entry on, so
                // nothing is stored and no toast appears.
                if (StringUtils2.isBlank(sourceTitle) || newsId <= 0) {
                    return;
                }
                // This fallback takes the thumbnail from imageArray at the pager's current index,
                // not from currentImageUrl.
                String imageUrl = imageArray.get(imageViewpager.getCurrentItem()).imageUrl;
                boolean isOK = CollectDao.getInstance().addCollect(sourceTitle,
                        imageUrl, newsId + "", "1");
                showCollectBtn(isOK);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),isOK ? getResources().getString(R.string.base_save_success) : getResources().getString(
                        R.string.base_save_fail));
                //统计-----
                StatisticsManager.getInstance().commitCollect(columnFullName, newsId + "");
            }

        } else {
            // removeCollect's result is negated, so a successful removal (true) shows the
            // uncollected button. The cancel toast appears whatever the result.
            showCollectBtn(!CollectDao.getInstance().removeCollect(newsId + ""));
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.base_save_cancle));
        }

    }

    @OnClick({R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
            R.id.img_btn_detail_share,R.id.layout_error,
            R.id.img_btn_detail_photo_download_news,
            R.id.lldetail_back , R.id.img_btn_commont_viewer,R.id.img_detail_praise,
            R.id.img_detail_praise_cancle,R.id.img_btn_comment_publish})
    public void onClick(View view) {
        // A click that ClickUtils counts as a fast repeat does nothing. This check is added on top
        // of the binder's debouncing listener.
        if (ClickUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.img_btn_detail_collect:// 收藏
                toggleCollect(true);
                break;
            case R.id.img_btn_detail_collect_cancle:// 取消收藏
                toggleCollect(false);
                break;
            case R.id.img_btn_detail_share:// 分享
                shareShow();
                break;
            case R.id.img_btn_detail_photo_download_news:// 下载图片
                downloadImage();
                break;
            case R.id.lldetail_back:// 返回
                // A screen opened from a push (fromGeTui) leaves through fromGetuiFinish; any
                // other opening uses a plain finish.
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.layout_error:// 错误
                // Tapping the error layout retries by rerunning the whole of initData, including
                // the collect and praise refresh and the read and behaviour reports.
                initData();
                break;
            case R.id.img_btn_comment_publish:// 评论
                Intent intent = new Intent();
                // Publishing needs login. A logged-in user is sent to phone binding instead of the
                // comment editor when all of these hold: account type above 0, blank mobile, and
                // the isMustBingPhone resource equal to "1".
                if (readApp.isLogins) {
                    if(getAccountInfo()!=null && getAccountInfo().getuType()>0 && StringUtils2.isBlank(getAccountInfo().getMobile()) && getResources().getString(
                            R.string.isMustBingPhone).equals("1")) {//需绑定手机号且尚未绑定
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                    }else {
                        // isInput true opens the comment screen ready for typing; the viewer
                        // button below passes false.
                        intent.setClass(mContext, CommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isInput", true);
                        bundle.putInt("newsid", newsId);
                        bundle.putString("topic", newsTitle);
                        bundle.putInt("sourceType", 0);
                        bundle.putInt("articleType", 1);
                        bundle.putString("columnFullName", columnFullName);
                        intent.putExtras(bundle);
                    }
                } else {
                    // A user who is not logged in gets the login screen with isdetail and
                    // isRedirectLogin set, plus a login toast.
                    intent.setClass(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);

                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),mContext.getResources().getString(
                            R.string.please_login));
                }
                // This single startActivity serves all three branches, because each branch only
                // sets the target class and extras on the same intent.
                startActivity(intent);

                break;
            case R.id.img_btn_commont_viewer:// 评论
                // Viewing comments decides on getAccountInfo() being non-null, not on
                // readApp.isLogins as the publish button does.
                Intent commentViewIntent = new Intent();
                // 判断是否已经登录
                if (getAccountInfo() != null) {
                    commentViewIntent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);
                    bundle.putString("columnFullName", columnFullName);
                    commentViewIntent.putExtras(bundle);
                    startActivity(commentViewIntent);
                } else {
                    commentViewIntent.setClass(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin",true);
                    commentViewIntent.putExtras(bundle);
                    startActivity(commentViewIntent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),mContext.getResources().getString(
                            R.string.please_login));
                }
                break;
            case R.id.img_detail_praise://赞
                praise();
                break;
            // The cancel button also calls praise(). Since praised is true by then, it only shows
            // the already-praised toast and nothing is undone.
            case R.id.img_detail_praise_cancle://取消赞
                praise();
                break;
            default:
                break;
        }
    }
    /**
     * Sends the praise event only while this device has not yet praised the article. Success and
     * failure both store the praise in PriseDao, flip the button pair and update the count. Later
     * calls only show a toast.
     */
    public final void praise(){
        if (!praised) {
            // The request body comes from buildEventParams(newsId), and the endpoint from
            // getEventUrl.
            RequestManager.getInstance().postRequestNoCheck(getEventUrl(),
                    buildEventParams(newsId + ""), new ResultCallback<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String t) {
                            Logger2.info("AAA", "prise-onSuccess:"+t);
                            praised = PriseDao.getInstance().addPrise(newsId + "");
                            showPriseBtn(praised);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.prise_sucess));

                            // A non-empty body is parsed for countPraise. An empty body or a JSON
                            // error falls back to incrementing the local praiseCount, e.g. 10
                            // becomes 11. The praise statistic is committed only when parsing
                            // succeeds.
                            if (t != null && !t.equals("")) {
                                JSONObject jsObj = null;
                                try {
                                    jsObj = new JSONObject(t);
                                    int countPraise = jsObj.getInt("countPraise");
                                    tvDetailPraiseNum.setText(countPraise + "");

                                    StatisticsManager.getInstance().commitPraise(columnFullName, newsId+"");
                                } catch (JSONException e) {
                                    tvDetailPraiseNum.setText(++praiseCount + "");
                                }
                            } else {
                                tvDetailPraiseNum.setText(++praiseCount + "");
                            }

                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            Logger2.info(TAG, TAG + "-dealPrise-onFail:"+errorMsg);
                            // A failed request is not reported to the user. The praise is still
                            // stored locally, the success toast is shown and the count is
                            // incremented, with no retry.
                            praised = PriseDao.getInstance().addPrise(newsId + "");
                            showPriseBtn(praised);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.prise_sucess));
                            tvDetailPraiseNum.setText(++praiseCount + "");
                        }
                    });
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.had_prise));
        }
    }

    /**
     * isCollected true shows the praised button. Its background is the pressed icon tinted with
     * screenThemeColor and is rebuilt on every call.
     */
    public void showPriseBtn(boolean isCollected) {
        imgDetailPraise.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        Bitmap iconBitmap = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        iconBitmap = BitmapUtils.tintBitmap(iconBitmap, screenThemeColor);
        BitmapDrawable tintedIcon = new BitmapDrawable(iconBitmap);
        imgDetailPraiseCancle.setBackgroundDrawable(tintedIcon);

    }

    /**
     * Same swap for the collect buttons: the collected button gets the pressed icon tinted with
     * screenThemeColor.
     */
    public void showCollectBtn(boolean isCollected) {
        imgBtnDetailCollect.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        Bitmap iconBitmap = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        iconBitmap = BitmapUtils.tintBitmap(iconBitmap, screenThemeColor);
        BitmapDrawable tintedIcon = new BitmapDrawable(iconBitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(tintedIcon);
    }

    /**
     * The image used for download, the share thumbnail and collecting. It is set from the selected
     * page by onPageSelected, by the setup paths and by getImageViewData.
     */
    public String currentImageUrl;
    /**
     * Images carried by the NewsImageGroup event; initData converts them into imageList.
     */
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArray;
    /**
     * Counts onPageScrolled callbacks on the last page. It is reset to 0 by both pager setups,
     * getImageViewData, handleExtras and onResume.
     */
    public int pageScrollCount;

    /**
     * The event's subtitle. It serves as the caption title and the collect title until a detail
     * response supplies getTitle().
     */
    public String sourceTitle;

    /**
     * 组图分享
     */
    public void shareShow() {

        // The share link is the configured base URL plus newsid, joined with "_" to the post_sid
        // resource. It is built before the null check but only used when a response exists.
        String url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        // Nothing is shared until getImageViewData has stored a response, because the shared page
        // title comes from it.
        if (detailResponse != null) {

            ShareHelper.getInstance(this).setShareInfo(columnFullName, ""+newsId, "0", "3");

            // An empty abstract is replaced by share_left_text + app_name + share_right_text, and
            // the result is kept in newsAbstract for later shares.
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString
                        (R.string.app_name) + getResources().getString((R.string.share_right_text));
            }

            ShareHelper.getInstance( this).shareWebPage(
                    newsAbstract, detailResponse.getTitle(),
                    "", currentImageUrl, url, null);
        }

    }


    /**
     * 图片下载
     */
    public final void downloadImage() {
        Logger2.info(TAG, TAG + "-downloadImage-imageUrl:" + currentImageUrl);
        // Nothing happens while no image is selected, not even a toast.
        if (currentImageUrl != null && !currentImageUrl.equals("")) {

            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.setting_down));
            // The file name is the last path segment, e.g. ".../img/2/a.jpg" gives "a.jpg".
            final String []name = currentImageUrl.split("/");
            RequestManager.getInstance().downloadFileIfOnline(currentImageUrl, name[name.length-1], new ResultCallback<String>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Logger2.info(TAG, TAG + "-downloadImage-result:" + result);
                    // A null or empty result path ends silently, with neither the success nor the
                    // failure toast.
                    if(result != null && !result.equals("")) {
                        // runOnUiThread keeps the media scan and the toast on the main thread,
                        // whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                FileUtil.scanImageFile(mContext, result);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.setting_down_success));
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.down_fail_2));
                                }
                            });
                }
            });
        }
    }

    /**
     * A tap on an advert page opens the advert; any other tap toggles the header, caption and
     * bottom bars. The length check skips the advert test when currentPosition lies beyond the
     * list.
     */
    public void setButtonBarInvisible() {

        int length = imageList.size();
        Logger2.verbose("imageType:", currentPosition + "");
        if (length > currentPosition) {
            if(imageList.get(currentPosition).imageType==1 && StringUtils2.isNotBlank(imageList.get(currentPosition).advTitle)) {
                ImagesEntity advEntity=imageList.get(currentPosition);
                Logger2.verbose("imageType:", advEntity.advTitle + "");
                // A fast repeat tap on an advert opens nothing, but the method still returns
                // without toggling the bars.
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("news_title", advEntity.advTitle);
                    bundle.putString("article_type", "8");
                    bundle.putInt("news_id", advEntity.advID);
                    bundle.putString("leftImageUrl",advEntity.getImageUrl());

                    intent.putExtras(bundle);
                    String contentUrl = advEntity.contentUrl;
                    // A URL containing the marker string checked here opens in CreditActivity,
                    // with the account uid appended when logged in, after initCreditActivity
                    // installs its callbacks. Any other non-empty URL opens in the link detail
                    // activity, and an empty one opens nothing.
                    if (contentUrl != null && contentUrl.toLowerCase() != null && contentUrl.contains("duiba")) {
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        if (account != null)
                            contentUrl = contentUrl + "&uid=" + account.getUid();
                        intent.putExtra("url", contentUrl);
                        Logger2.debug("duiba url", contentUrl);
                        intent.setClass(mContext, com.galvovex.changchunjiazhihui.jifenMall.CreditActivity.class);
                        initCreditActivity(mContext);
                        mContext.startActivity(intent);
                    } else if (contentUrl != null && !contentUrl.equals("")) {
                        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                }
                return;
            }
        }
        // Fresh animations are built on every toggle and any running ones are cleared first, so a
        // tap in the middle of a slide starts cleanly from the new state.
        initAnimations();
        tvPageHeade.clearAnimation();
        contentBotom.clearAnimation();
        layoutDetailDownloadImage.clearAnimation();
        textImageScrollview.clearAnimation();

        // Hiding removes the header, caption and bottom bars and slides the download bar in from
        // the bottom; showing reverses every visibility and animation. The caption uses INVISIBLE,
        // so it keeps its layout space.
        if (barsVisible) {
            tvPageHeade.setVisibility(View.GONE);
            textImageScrollview.setVisibility(View.INVISIBLE);
            contentBotom.setVisibility(View.GONE);
            llDetailBottom.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            barsVisible = false;
            contentBotom.setAnimation(slideOutToBottom);
            layoutDetailDownloadImage.setAnimation(slideInFromBottom);
            textImageScrollview.setAnimation(slideOutToBottom);
            tvPageHeade.setAnimation(slideOutToTop);

        } else {
            tvPageHeade.setVisibility(View.VISIBLE);
            textImageScrollview.setVisibility(View.VISIBLE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            barsVisible = true;
            contentBotom.setAnimation(slideInFromBottom);
            layoutDetailDownloadImage.setAnimation(slideOutToBottom);
            textImageScrollview.setAnimation(slideInFromBottom);
            tvPageHeade.setAnimation(slideInFromTop);
        }
    }

    public Animation slideOutToTop;
    public Animation slideInFromBottom;
    public Animation slideInFromTop;
    public Animation slideOutToBottom;

    /**
     * Builds four 300 ms vertical slides measured in each view's own height. slideInFromTop moves
     * from -1.0 (one full height above) to 0, and slideOutToTop from 0 to -1.0. The bottom pair
     * does the same with +1.0.
     */
    public final void initAnimations() {
        slideInFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromTop.setDuration(300);

        slideOutToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        slideOutToTop.setDuration(300);

        slideInFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromBottom.setDuration(300);

        slideOutToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideOutToBottom.setDuration(300);
    }

    /**
     * 设置主题色
     */
    public void setProgressVisible(int visible) {
        // The spinner's tint and visibility change only when a theme colour string exists; without
        // one, the call does nothing, hiding included. The gray theme tints it with one_key_grey.
        if (themeData != null && themeData.themeColor != null) {
            if(themeData.themeGray == 1)
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            else
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            contentInitProgressbar.setVisibility(visible);
        }

    }

    @Override
    public void initViews() {
        // Registering delivers a pending sticky NewsImageGroup to getNewDetailImgData.
        // Unregistration happens in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new ImageViewPresenter(this);
        // themeGray 1 gives one_key_grey, 0 gives the parsed themeColor, and any other value gives
        // the theme_color resource. Every tinted icon and counter below uses this colour.
        if(themeData.themeGray == 1)
            screenThemeColor = getResources().getColor(R.color.one_key_grey);
        else {
            if(themeData.themeGray == 0)
                screenThemeColor=Color.parseColor(themeData.themeColor);
             else
                screenThemeColor = getResources().getColor(R.color.theme_color);

        }
        //主题色设置
        commentNumTV.setTextColor(screenThemeColor);
        tvDetailPraiseNum.setTextColor(screenThemeColor);
        // Each bottom button gets a state list built from the untinted icon plus the same tinted
        // copy, which is passed for the remaining three drawables.
        Bitmap iconBitmap = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        iconBitmap = BitmapUtils.tintBitmap(iconBitmap, screenThemeColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(iconBitmap);
        Drawable stateListDrawable = BitmapUtils.createStateListDrawable(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawable, bitmapDrawable,
                bitmapDrawable);
        imgBtnCommentPublish.setBackgroundDrawable(stateListDrawable);

        Bitmap bitmapA = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
        bitmapA = BitmapUtils.tintBitmap(bitmapA, screenThemeColor);
        BitmapDrawable bdA = new BitmapDrawable(bitmapA);
        Drawable stateListDrawableA = BitmapUtils.createStateListDrawable(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), bdA, bdA,
                bdA);
        imgDetailPraise.setBackgroundDrawable(stateListDrawableA);

        Bitmap bitmapB = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        bitmapB = BitmapUtils.tintBitmap(bitmapB, screenThemeColor);
        BitmapDrawable bdB = new BitmapDrawable(bitmapB);
        Drawable stateListDrawableB = BitmapUtils.createStateListDrawable(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bdB, bdB,
                bdB);
        imgBtnDetailShare.setBackgroundDrawable(stateListDrawableB);

        Bitmap bitmapC = BitmapUtils.drawableToBitmapWithAlpha(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
        bitmapC = BitmapUtils.tintBitmap(bitmapC, screenThemeColor);
        BitmapDrawable bdC= new BitmapDrawable(bitmapC);
        Drawable stateListDrawableC = BitmapUtils.createStateListDrawable(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), bdC, bdC,
                bdC);
        imgBtnDetailCollect.setBackgroundDrawable(stateListDrawableC);
        tvImgDetailTitleAd.setTextColor(screenThemeColor);
    }

    
    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Returns false; this activity registers itself in initViews and unregisters in onDestroy.
     */
    public boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.image_view_activity;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public ImageViewPresenter presenter;

    @Override
    public void showLoading() {
        // While loading, all bars and the error layout are hidden. The comment controls follow
        // discussClosed, where INVISIBLE keeps their space, and the count shows only when
        // isShowDiscussCount is "1".
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        if (discussClosed == 1) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if(getResources().getString(R.string.isShowDiscussCount).equals("1")) {
                commentNumTV.setVisibility(View.VISIBLE);
            }else{
                commentNumTV.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // The spinner is hidden through setProgressVisible, which acts only when a theme colour
        // exists. In the gray theme the error image is desaturated to grayscale with saturation 0.
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        if(themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(f);
        }
    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.tuji);
    }

    /**
     * Sticky subscriber on the main thread. It copies the id, title (into sourceTag), subtitle,
     * starting index, images and position (as columnId) from the group. It then removes the sticky
     * event so a later registration does not receive the same group again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(NewsImageGroup imgGroup) {
        this.newsId = imgGroup.getId();
        this.sourceTag = imgGroup.getTitle();
        sourceTitle = imgGroup.getSubtitle();
        this.initialPosition = imgGroup.getImageCount();//被点击的组图的索引

        this.imageArray = imgGroup.getImages();

        this.columnId = imgGroup.position;
        EventBus.getDefault().removeStickyEvent(imgGroup);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        Logger2.debug("onPageScrolled", i + " : " + v + " : " + i1);
        // Counts callbacks while the last page is being scrolled. When the count reaches 3 and
        // comments are open, CommentActivity is started once. The count is reset
        // whenever a pager is set up, new data arrives or the screen comes back.
        if (imageList != null && i == (imageList.size() - 1)) {
            // Example with 5 pages, scrolling on page 4: the first three callbacks raise the count
            // 0→1→2→3. The fourth sees 3, opens comments and raises it to 4, so later callbacks do
            // not reopen them.
            if (pageScrollCount == 3 && discussClosed != 1) {
                final Intent intentAllContent = new Intent(mContext,
               CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", false);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 1);
                intentAllContent.putExtras(bundle);

                startActivity(intentAllContent);
            }
            pageScrollCount++;
        }
        // i is the leftmost visible page, updated on every callback, including in the middle of a
        // drag.
        currentPosition = i;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting lets the last-page gesture open comments again after returning to this screen.
        pageScrollCount = 0;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        Logger2.debug("onPageScrollStateChanged", i + " :  : ");
    }

    @Override
    public void onPageSelected(int i) {
        // For i = 2 of 5 pages the headers read "3/5" and "3/". Advert pages (imageType 1 with a
        // title) show the advert title and the ad label. Other pages show the response title, or
        // sourceTitle before a response arrives.
        tvPageHeade.setText((i + 1) + "/" + imageList.size());
        tvPageHeaderSingle.setText((i + 1) + "/");
        ImagesEntity newCurrentPhoto = imageList.get(i);
        tvImgDetailContent.setText(newCurrentPhoto.getSummary());
        if( newCurrentPhoto.imageType==1 && StringUtils2.isNotBlank(newCurrentPhoto.advTitle)){
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitle.setText(newCurrentPhoto.advTitle);
        }else {
            tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle():sourceTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
        }

        currentImageUrl = imageList.get(i).getImageUrl();

        // Puts the caption scroll view back near the top for the new page.
        textImageScrollview.scrollTo(1, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            // Returning true consumes the back key, so the default finish does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Cleanup order: unregister from EventBus, cancel any pending call, report the exit
        // statistics, then cancel the presenter's loads.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(pendingCall!=null) {
            pendingCall.cancel();
            pendingCall=null;
        }
        commitDataBackAnalysis(columnFullName,"" + newsId);
        if (null != presenter) {
            presenter.cancel();
        }
    }

    public Call pendingCall;

    @Override
    public void getArticleStatCount(ArticalStatCountBean info) {
        // Only the comment count is taken from the stats. A null result leaves the value that
        // initData set from countComment.
        if (info != null) {
            commentNumTV.setText(info.getCountDiscuss() + "");
        }
    }

    // 设置积分商城的分享与登录回调
    public static void initCreditActivity(final Context context){
        // Installs a static listener on CreditActivity, replacing any earlier one. Sharing uses
        // jfmall_share_desc formatted with app_name. Login is offered only when the user is not
        // logged in and passes the page URL as "redirect". The copy-code and local-refresh
        // callbacks do nothing.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView view, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                String shareDesc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc),ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance( context).shareWebPage(shareDesc, shareTitle, "", shareThumbnail, shareUrl, null);
            }

            @Override
            public void onLoginClick(WebView view, String url) {
                if (!ReaderApplication.getInstace().isLogins) {

                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(
                            R.string.please_login));
                }
            }

            @Override
            public void onCopyCode(WebView view, String url) {

            }

            @Override
            public void onLocalRefresh(WebView view, String url) {

            }
        };
    }

    /**
     * Fixed endpoint that praise() posts its event to.
     */
    public final String getEventUrl() {

        return "https://h5.newsplatform.example/api/event";
    }

    /**
     * Raw map sent by praise(): sid from post_sid, id set to the given article id, and the
     * constant codes type "0" and eventType "2".
     */
    public static HashMap buildEventParams(String czid) {
        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", czid);
        params.put("type", "0");
        params.put("eventType", "2");
        return params;
    }

    public ImagePagerAdapter imagePagerAdapter;
    /**
     * Builds a fresh adapter over imageList on each call, so every page is recreated from the
     * current list. The offscreen limit equals the page count, so with 8 images all 8 fragments
     * stay alive. Removing the listener before adding it leaves exactly one registration after
     * repeated setups.
     */
    public final void setupViewPager(int iCurrImgIndex) {
        imagePagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(imagePagerAdapter);
        if(imageList.size()>0) {
            imageViewpager.setOffscreenPageLimit(imageList.size());
        }
        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);
        // An out-of-range index leaves the pager on its default item, while the header below still
        // shows index + 1.
        if (iCurrImgIndex < imageList.size()) {
            imageViewpager.setCurrentItem(iCurrImgIndex);// 显示被选择的图片
        }

        String pageHeader;
        if (imageList != null && imageList.size() > 0) {
            tvImgDetailContent.setText(imageList.get(0).getSummary());

        }

        // Captions are written here directly for the starting page: index 0 uses the first entity,
        // and other indexes use their own entity when it is in range.
        if(iCurrImgIndex == 0){
            pageHeader = (iCurrImgIndex+1) + "/";
            if(imageList != null && imageList.size() > 0) {
                ImagesEntity newCurrentPhoto = imageList.get(0);
                tvImgDetailContent.setText(newCurrentPhoto.getSummary());
                if( newCurrentPhoto.imageType==1 && StringUtils2.isNotBlank(newCurrentPhoto.advTitle)){
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitle.setText(newCurrentPhoto.advTitle);
                }else {
                    tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle():sourceTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                }
            }
        }else{
            pageHeader = (iCurrImgIndex+1) + "/";
            if(imageList != null && iCurrImgIndex<imageList.size() ) {
                ImagesEntity newCurrentPhoto = imageList.get(iCurrImgIndex);
                if (newCurrentPhoto != null){
                    tvImgDetailContent.setText(newCurrentPhoto.getSummary());
                    if( newCurrentPhoto.imageType==1 && StringUtils2.isNotBlank(newCurrentPhoto.advTitle)){
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitle.setText(newCurrentPhoto.advTitle);
                    }else {
                        tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle():sourceTitle);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }

        // For index 2 of 8 pages this gives "3/8", "3/" and "8".
        tvPageHeade.setText(pageHeader + imageList.size());
        tvPageHeaderSingle.setText(pageHeader + "");
        tvPageHeaderSum.setText(imageList.size() + "");
        pageScrollCount = 0;

    }

    /**
     * Pager setup used by initData for the event's images. initialPosition goes to setCurrentItem
     * unchecked, and the offscreen limit follows imageArray's size. Captions always come from the
     * first entity, and the full header is set only when imageList has pages.
     */
    public final void setupNewsPager(int iCurrImgIndex) {
        imagePagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(imagePagerAdapter);
        if(imageArray != null && imageArray.size()>0) {
            imageViewpager.setOffscreenPageLimit(imageArray.size());
        }
        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);


        imageViewpager.setCurrentItem(iCurrImgIndex);// 显示被选择的图片
        textImageScrollview.scrollTo(1, 1);

        String pageHeader;

        if(imageList != null && imageList.size() > 0) {
            ImagesEntity newCurrentPhoto = imageList.get(0);
            tvImgDetailContent.setText(newCurrentPhoto.getSummary());
            if( newCurrentPhoto.imageType==1 && StringUtils2.isNotBlank(newCurrentPhoto.advTitle)){
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(newCurrentPhoto.advTitle);
            }else {
                tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle():sourceTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            pageHeader = (initialPosition+1) + "/";
            tvPageHeade.setText(pageHeader + imageList.size());
        }
        tvPageHeaderSingle.setText(initialPosition + "");
        pageScrollCount = 0;
    }

    /**
     * Handles three cases. A response with images replaces the pages. A response without images
     * may add an advert to the pages built from the event. A null response only hides the error
     * layout. Show statistics are reported in every case.
     */
    @Override
    public void getImageViewData(ImageViewDetailResponse basicResponse) {

        pageScrollCount = 0;
        if (basicResponse != null && basicResponse.getImages() != null
                && basicResponse.getImages().size() > 0) {

            detailResponse = basicResponse;

            // The response's image list replaces imageList, discarding the pages built from the
            // event.
            imageList = (ArrayList<ImagesEntity>) basicResponse.getImages();

            List<AdvBean> adv= basicResponse.adv;
            if(adv!=null && adv.size() > 0){

                // At most one advert is appended: expired ones (isBeforeEndTime false) are
                // skipped, and the loop stops after the first valid one.
                for (AdvBean advBean : basicResponse.adv) {
                    if (!ArticleParser.isBeforeEndTime(advBean.endTime))
                            continue;//非有效广告
                    ImagesEntity item=new ImagesEntity() ;
                    item.setImageUrl(advBean.imgUrl);
                    item.advTitle = advBean.title;
                    item.advID = advBean.advID;
                    item.contentUrl = advBean.contentUrl;
                    item.type = advBean.type+"";
                    item.imageType=1;
                    imageList.add(item);
                    break;
                }
            }

            // The start page is initialPosition when it lies inside the new list, otherwise 0. For
            // example, initialPosition 5 with 4 images plus 1 advert (size 5) falls back to page
            // 0.
            if(initialPosition != 0) {
                if(imageList.size() > initialPosition) {
                    currentImageUrl = imageList.get(initialPosition).getImageUrl();
                    setupViewPager(initialPosition);
                }else{
                    currentImageUrl = imageList.get(0).getImageUrl();
                    setupViewPager(0);
                }
            }else{
                currentImageUrl = imageList.get(0).getImageUrl();
                setupViewPager(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        }else if(basicResponse != null) {
            List<AdvBean> adv= basicResponse.adv;
            if(adv!=null && adv.size() > 0){

                for (AdvBean advBean : basicResponse.adv) {
                    if (!ArticleParser.isBeforeEndTime(advBean.endTime))
                        continue;
                    ImagesEntity item=new ImagesEntity() ;
                    item.setImageUrl(advBean.imgUrl);
                    item.advTitle = advBean.title;
                    item.advID = advBean.advID;
                    item.contentUrl = advBean.contentUrl;
                    item.type = advBean.type+"";
                    item.imageType=1;
                    imageList.add(item);
                    break;
                }
                if(initialPosition != 0) {
                    if(imageList.size() > initialPosition) {
                        currentImageUrl = imageList.get(initialPosition).getImageUrl();
                        setupViewPager(initialPosition);
                    }else{
                        currentImageUrl = imageList.get(0).getImageUrl();
                        setupViewPager(0);
                    }
                }else{
                    currentImageUrl = imageList.get(0).getImageUrl();
                    setupViewPager(0);
                }

                setProgressVisible(View.GONE);
                layoutError.setVisibility(View.GONE);
                contentBotom.setVisibility(View.VISIBLE);
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
            }else
                layoutError.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
        }

        // Runs for every response, including a null one.
        commitDataShowAnalysis(columnFullName,"" + newsId);

    }

    @Override
    public void handleExtras(Bundle args) {
        // Missing int keys read as 0 and missing string keys as null, so columnFullName can become
        // null here. A null bundle keeps all field defaults.
        if (args != null) {
            columnId = args.getInt("column_id");
            newsId = args.getInt("news_id");

            newsTitle = args.getString("news_title");
            newsAbstract = args.getString("news_abstract");
            String fullNodeName = args.getString("fullNodeName");
            int theParentColumnId = args.getInt("theParentColumnId");

            praiseCount=args.getInt("countPraise");
            String content = args.getString("contentUrl");
            discussClosed=args.getInt("discussClosed",0);
            commentCount =args.getInt("countComment",0) ;
            columnFullName = args.getString("columnFullName");
            fromGeTui = args.getBoolean("isFromGeTui", false);
        }
        pageScrollCount = 0;

        Intent intent = getIntent();
        try {
            String scene = intent.getStringExtra("magic_window_id");

            // A non-empty magic_window_id other than "null" overrides newsId. A non-numeric value
            // is caught and logged, and newsId keeps the value set above.
            if (scene != null && !scene.equalsIgnoreCase("null") && scene.length() > 0) {
                newsId  = Integer.parseInt(scene);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The presenter's detail and stats loads are started first. Their results come back
        // through getImageViewData and getArticleStatCount.
        presenter.loadImageView(presenter.buildArticleUrl(newsId, columnId));
        presenter.loadArticleStat(String.valueOf(newsId));
        // Unless the event tagged this screen "from_event", pages are built at once from
        // imageArray; a later getImageViewData with images replaces them.
        if (!sourceTag.equals("from_event")) {
            setProgressVisible(View.GONE);
            imageList = new ArrayList<>();
                if (imageArray != null && imageArray.size() > 0) {
                    for (int i = 0; i < imageArray.size(); i++) {

                        NewsDetailResponse.ImagesBean.ImagearrayBean newsImageBean =imageArray.get(i);
                        ImageViewDetailResponse.ImagesEntity imagesEntity=new ImageViewDetailResponse.ImagesEntity();

                        String imageUrl=imageArray.get(i).imageUrl;
                        String summary=imageArray.get(i).summary;
                        // An entry with a blank URL still adds an empty entity, keeping imageList
                        // indexes equal to imageArray's. A summary is kept only when the entry has
                        // a URL.
                        if (imageUrl != null && !imageUrl.equals("")) {
                            imagesEntity.setImageUrl(imageUrl);
                            if (summary != null && !summary.equals("")) {
                                imagesEntity.setSummary(summary);
                            }
                        }
                        imageList.add(imagesEntity);
                    }
                }
            setupNewsPager(initialPosition);

        }

        // Local collect and praise state, points, the read mark and the behaviour report all run
        // on every call, retries included.
        refreshCollectState();
        refreshPraiseState();
        commitJifenUserBehavior(newsId);//记积分（阅读文章）
        markAsRead();
        UserBehaviorReporter.getInstance().reportBehavior(""+newsId,"0","0","0");
        // The count from the extras shows only when positive; otherwise the field waits for
        // getArticleStatCount.
        if(commentCount>0){
            commentNumTV.setText(""+commentCount);
        }
    }

    /**
     * When this device has praised, the count shows praiseCount + 1, e.g. 10 from the extras shows
     * 11. praiseCount itself is left unchanged.
     */
    public final void refreshPraiseState() {
        praised = PriseDao.getInstance().isPrised(newsId + "");
        showPriseBtn(praised);
        if (praised) {
            tvDetailPraiseNum.setText((praiseCount + 1) + "");
        } else {
            tvDetailPraiseNum.setText(praiseCount + "");
        }
    }

    /**
     * Acts only when read records are enabled. The read-back status is used only for the log line.
     */
    public final void markAsRead() {
        //标为已读
        if (ArticleReadHelper.isReadRecordEnabled(mContext)) {
            ArticleReadHelper.markRead(mContext, newsId);
            boolean isRead = ArticleReadHelper.isRead(mContext, newsId);
            Logger2.info(TAG, TAG + "--isRead--" + isRead);
        }
    }

    /**
     * Sets the collect button pair from whether CollectDao holds newsId.
     */
    public final void refreshCollectState() {
        boolean isCollected = CollectDao.getInstance().isCollected(newsId + "");
        showCollectBtn(isCollected);
    }

    public boolean isApplyTranslucency() {
        return false;
    }

    /**
     * Serves one ImageViewerFragment per entry of imageList, using the activity's support fragment
     * manager.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // Reads imageList at call time, so the page count follows the field whenever the
            // adapter is asked.
            return imageList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call; the entity is its only input.
            ImageViewerFragment f = new ImageViewerFragment();
            Bundle args = new Bundle();
            // Each page receives its entity as a Serializable argument.
            args.putSerializable("imgEntity", imageList.get(position));
            f.setArguments(args);
            return f;
        }
        /**
         * Returning POSITION_NONE makes ViewPager remove and recreate those pages when the data
         * set changes, instead of keeping their old fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            // Fragments for which isAdded() is true are answered with POSITION_NONE. Every other
            // fragment gets the superclass answer.
            if(((Fragment)object).isAdded()){
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
}
