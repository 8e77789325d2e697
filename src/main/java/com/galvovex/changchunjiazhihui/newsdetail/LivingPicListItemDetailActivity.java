/*
 * Shows one live item as two swipeable pages, a live picture page and a comment list, under a
 * two-tab header whose colors follow the app-wide theme. bindCommitBundle has to run first,
 * because it stores the bundle and the SeeLiving item that the later methods read. initViews
 * styles the header and tabs, using grey when the shared themeGray is 1 and the theme color
 * otherwise. initData builds both fragments, attaches the pager to the shared fragments list and
 * reports the read. Tab clicks move the pager, and page changes restyle the tabs, so tabs and
 * pages stay in step.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.news.api.UserBehaviorReporter;
import app.share.AppConfig;
import app.share.ShareHelper;
import app.util.ArticleReadHelper;

import comment.presenter.CommentCommitPresenter;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.CommentBaseActivity;
import com.galvovex.changchunjiazhihui.comment.ui.CommentListFragment;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.changchunjiazhihui.newsdetail.bean.SeeLiving;
import com.galvovex.changchunjiazhihui.newsdetail.fragments.DetailLivingPicFragment;

import lib.util.ToastUtils;

import java.util.ArrayList;

/**
 * Acts as both the click listener that the binder's five listeners call and the pager's
 * page-change listener, so all tab state is driven from this class.
 */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.see_list_item_detail_back)
    public ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    public ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    public ImageView seeListItemDetailShare;
    @Bind(R.id.see_list_item_detail_btn_living)
    public TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    public TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_fragment_content)
    public FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    public ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.living_list_item_detail_rl)
    public RelativeLayout seeListItemRlay;


    /**
     * Holds the same bundle object that was passed to bindCommitBundle. initFragments writes extra
     * keys into it and then gives it to the comment fragment as its arguments.
     */
    public Bundle fragmentArgs;
    public CommentListFragment commentFragment;
    public DetailLivingPicFragment livingPicFragment;
    public LivingPicPagerAdapter pagerAdapter;
    public SeeLiving seeLiving;
    public String columnFullName;
    /**
     * Comes from the "isFromGeTui" flag. When it is true, the back icon, the back key and the
     * right-move gesture all leave through fromGetuiFinish instead of finish.
     */
    public boolean isFromGetui = false;
    /**
     * Page order follows list order: index 0 is the live fragment and index 1 is the comment list.
     * These match the positions used by updateTabStyle and setCurrentItem.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The application context cast to ThemeData, which makes it app-wide state. initViews can
     * change its themeGray from 0 to 2, and every other reader then sees that change.
     */
    public ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Always returns false, so this screen never reports comments as disabled.
     */
    public boolean isCommentDisabled() {
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public void bindCommitBundle(Bundle bundle) {
        fragmentArgs = bundle;
        // Unchecked cast of the serialized item. If the key is missing, seeLiving stays null, and
        // the later reads of fileId and linkID throw.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        boolean isMyComment = bundle.getBoolean("isMyComment");
        isFromGetui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
    }


    @Override
    public int getLayoutResId() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    public void initViews() {
        // The window flags and status bar color are changed only on API 21 and above. The tab
        // styling after this block runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //设置Window半透明的Flag
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
            if (appTheme.themeGray == 0) { //为0时才判断themecolor的值
                if (StringUtils2.isEmpty(appTheme.themeColor)) {
                    appTheme.themeGray = 2;
                }
            }
            int colorStatus = appTheme.themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : (
                    appTheme.themeColorOrDefault() //除了以上的情况，统一设置为默认颜色。其实为2时就是默认颜色，即.themeGray=2
            );
            updateStatusBarColor();
        }
        commitCommentPresenterIml = new CommentCommitPresenter(LivingPicListItemDetailActivity.this);
        // Grey mode (themeGray 1) builds the same two tab shapes as the else branch, but fills
        // them with one_key_grey instead of the theme color.
        if (appTheme.themeGray == 1) {
            seeListItemRlay.setBackgroundColor(mContext.getResources().getColor(R.color.one_key_grey));
            GradientDrawable shape_left_half_selected = new GradientDrawable();//创建drawable
            shape_left_half_selected.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            // GradientDrawable reads eight radii as x,y pairs for top-left, top-right,
            // bottom-right and bottom-left. So {60,60,0,0,0,0,60,60} rounds only the two left
            // corners of the live tab.
            shape_left_half_selected.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});//设置2个圆角
            shape_left_half_selected.setStroke(1, mContext.getResources().getColor(R.color.white));
            // The built shape goes into a helper together with three drawable ids to make a state
            // list. The text colors come from a color state list with white as the first color and
            // grey as the other three.
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(mContext, shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey)));

            GradientDrawable shape_right_half_selecter = new GradientDrawable();//创建drawable
            shape_right_half_selecter.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            // {0,0,30,30,30,30,0,0} rounds only the top-right and bottom-right corners, which
            // gives the discussing tab the right end of the pill.
            shape_right_half_selecter.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            shape_right_half_selecter.setStroke(1, mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(mContext, shape_right_half_selecter, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            // Applying the tab 0 styling replaces the backgrounds that were just set, so the live
            // tab starts out looking selected.
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        } else {
            seeListItemRlay.setBackgroundColor(appTheme.themeColorOrDefault());

            GradientDrawable shape_left_half = new GradientDrawable();//创建drawable

            shape_left_half.setColor(appTheme.themeColorOrDefault());
            shape_left_half.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});//设置2个圆角
            shape_left_half.setStroke(1, mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(mContext, shape_left_half, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(mContext.getResources().getColor(R.color.white), appTheme.themeColorOrDefault(), appTheme.themeColorOrDefault(), appTheme.themeColorOrDefault()));

            GradientDrawable shape_right_half = new GradientDrawable();//创建drawable

            shape_right_half.setColor(appTheme.themeColorOrDefault());
            shape_right_half.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            shape_right_half.setStroke(1, mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateListDrawableFromIds(mContext, shape_right_half, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }

    }

    @Override
    public void initData() {
        // Reads seeLiving and fragmentArgs, so bindCommitBundle must already have run. Marking the
        // live tab selected matches the pager's starting page 0.
        seeListItemDetailBtnLiving.setSelected(true);
        // The fragments must exist before the adapter is attached, because the adapter's count is
        // the current size of the fragments list.
        initFragments();
        // With two pages, a limit of 1 keeps the off-screen page alive, so switching between live
        // and comments does not rebuild either fragment.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPicPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // fileId is a string parsed with Integer.valueOf, so a non-numeric or null id throws
        // NumberFormatException here, and again in recordReadHistory.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        recordReadHistory();
        UserBehaviorReporter.getInstance().reportBehavior(seeLiving.fileId+"","0","0","0");
    }

    @Override
    @OnClick({R.id.see_list_item_detail_share, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_back})
    public void onClick(View v) {
        // Dispatches on the five ids wired in the binder; any other id falls through to the empty
        // default.
        switch (v.getId()) {
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // If the user is not logged in, this opens the login screen with isdetail and
                // isRedirectLogin set, plus a toast. If logged in, it either forces phone binding
                // or opens the comment sheet.
                if (readApp.isLogins) {
                    // Phone binding is required only when all four conditions hold: account info
                    // exists, its uType is above 0, its mobile is empty, and the isMustBingPhone
                    // string resource equals "1". For example, uType 1 with an empty mobile and a
                    // flag of "0" goes straight to the comment dialog.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && (StringUtils2.isEmpty(getAccountInfo().getMobile())) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        intent.putExtras(b);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    intent.putExtras(b);
                    intent.setClass(mContext, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.see_list_item_detail_back:
                if (isFromGetui) {
                    // A screen opened from a push leaves through fromGetuiFinish; any other entry
                    // simply finishes.
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_btn_discussing:
                // Restyles the tabs directly, then moves the pager. When the page actually
                // changes, onPageSelected fires and restyles again for the same index.
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                this.viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_btn_living:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                this.viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            default:
        }
    }

    public void shareShow() {
        // Builds the link from the base URL, the item id and the post_sid string resource. For a
        // fileId of "42", the query becomes newsid=42_ followed by that resource's text.
        String linkUrl = AppConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        // Share metadata is set on the ShareHelper instance before shareWebPage runs: the column
        // name, the item id, and fixed "0" and "3" values.
        ShareHelper.getInstance(this).setShareInfo(columnFullName, seeLiving.fileId + "", "0", "3");
        // Content or a top image that StringUtils2 judges empty is passed as "". livingPicFragment
        // is dereferenced here, so sharing needs initFragments to have run first.
        ShareHelper.getInstance(this).shareWebPage(StringUtils2.isEmpty(livingPicFragment.getContent()) ? "" : livingPicFragment.getContent(),
                seeLiving.title, "",
                StringUtils2.isEmpty(livingPicFragment.getTopImage()) ? "" : livingPicFragment.getTopImage(),
                linkUrl, null);

    }

    public final void initFragments() {
        livingPicFragment = new DetailLivingPicFragment();
        // livingArgs is a fresh bundle for the live fragment. The comment fragment instead gets
        // fragmentArgs with the keys below written into it.
        Bundle livingArgs = new Bundle();
        livingArgs.putSerializable("seeLiving", seeLiving);
        livingArgs.putString("aid", seeLiving.fileId);
        // linkID goes through Integer.valueOf. These keys land only in fragmentArgs; the live
        // fragment's livingArgs holds just seeLiving and aid.
        fragmentArgs.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        fragmentArgs.putInt("sourceType", 1);
        fragmentArgs.putInt("articleType", 6);
        fragmentArgs.putString("topic", seeLiving.title);
        livingPicFragment.setArguments(livingArgs);
        // Added first, so it becomes page 0 of the pager.
        fragments.add(livingPicFragment);
        commentFragment = new CommentListFragment();
        fragmentArgs.putBoolean("showSubmitFrame", true);
        fragmentArgs.putBoolean("canReply", false);
        // Writes the same values under the same keys that were already put above, so the bundle's
        // contents do not change.
        fragmentArgs.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        fragmentArgs.putInt("sourceType", 1);
        fragmentArgs.putInt("articleType", 6);
        fragmentArgs.putString("topic", seeLiving.title);
        // The comment fragment gets the activity's own fragmentArgs object, so it sees every key
        // written above, including showSubmitFrame true and canReply false.
        commentFragment.setArguments(fragmentArgs);
        fragments.add(commentFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // position 0 选中直播标签，1 选中评论标签
    public final void updateTabStyle(TextView tvReclip, TextView tvFavorite, int position) {
        // In both cases, the selected tab gets its fixed selected drawable and the theme or grey
        // text color, while the other tab gets a new filled shape with white text. Positions other
        // than 0 and 1 change nothing.
        switch (position) {
            case 0:
                tvReclip.setSelected(true);
                tvFavorite.setSelected(false);

                if (appTheme.themeGray == 1) {
                    GradientDrawable shape_left_half = new GradientDrawable();//创建drawable
                    shape_left_half.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    // These radii round the top-right and bottom-right corners, matching
                    // tvFavorite, the right-hand tab that is unselected in this case.
                    shape_left_half.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});//设置2个圆角
                    shape_left_half.setStroke(1, mContext.getResources().getColor(R.color.white));

                    tvReclip.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    tvReclip.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));

                    tvFavorite.setBackgroundDrawable(shape_left_half);
                    tvFavorite.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    GradientDrawable shape_left_half = new GradientDrawable();//创建drawable
                    shape_left_half.setColor(appTheme.themeColorOrDefault());
                    shape_left_half.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});//设置2个圆角
                    shape_left_half.setStroke(1, mContext.getResources().getColor(R.color.white));

                    tvReclip.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    tvReclip.setTextColor(appTheme.themeColorOrDefault());

                    tvFavorite.setBackgroundDrawable(shape_left_half);
                    tvFavorite.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                tvReclip.setSelected(false);
                tvFavorite.setSelected(true);
                if (appTheme.themeGray == 1) {
                    GradientDrawable shape_right_half = new GradientDrawable();//创建drawable
                    shape_right_half.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    // Here the left corners are rounded, because the unselected tab in this case
                    // is tvReclip, the left-hand live tab.
                    shape_right_half.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});//设置2个圆角
                    shape_right_half.setStroke(1, mContext.getResources().getColor(R.color.white));

                    tvReclip.setBackgroundDrawable(shape_right_half);
                    tvReclip.setTextColor(mContext.getResources().getColor(R.color.white));

                    tvFavorite.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    tvFavorite.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable shape_right_half = new GradientDrawable();//创建drawable
                    shape_right_half.setColor(appTheme.themeColorOrDefault());
                    shape_right_half.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});//设置2个圆角
                    // In the themed branch this stroke uses the theme color, while the grey branch
                    // above strokes in white.
                    shape_right_half.setStroke(1, appTheme.themeColorOrDefault());

                    tvReclip.setBackgroundDrawable(shape_right_half);
                    tvReclip.setTextColor(mContext.getResources().getColor(R.color.white));

                    tvFavorite.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    tvFavorite.setTextColor(appTheme.themeColorOrDefault());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // The selected flags are synced here, and backgrounds and text colors are restyled through
        // updateTabStyle. Indexes other than 0 and 1 are ignored.
        if (index == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        } else if (index == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
        }
        updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, index);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void rightMoveEvent() {
        // Handles the right-move gesture the same way as the back icon, with the same push-origin
        // check.
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public String getTitleText() {
        return  "直播";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on a push-opened screen is consumed here. Returning true stops the
        // superclass from handling it as well, and every other key takes the default path.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the prebuilt fragments from the activity's shared list instead of creating new ones,
     * so valid positions are exactly the indexes filled by initFragments, 0 and 1.
     */
    public class LivingPicPagerAdapter extends FragmentStatePagerAdapter {

        public LivingPicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    public final void recordReadHistory() {
        // Records the item as read only when the helper reports the feature as enabled. The id
        // goes through Integer.valueOf, the same as in initData.
        if (ArticleReadHelper.isEnabled(mContext)) {
            ArticleReadHelper.addReadRecord(mContext, Integer.valueOf(seeLiving.fileId));
        }
    }
}
