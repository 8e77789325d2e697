/*
 * Hosts the comment list screen: it tints the loading spinner to the theme, puts a
 * CommentListFragment in its container and opens a comment input sheet on request.
 * bindCommitBundle must store the launch bundle before initViews and initData run, because both
 * read it. initViews also creates the commit presenter. The comment button opens the input sheet
 * only for a logged-in user, and only once a phone number is bound when the app requires one.
 */
package com.galvovex.changchunjiazhihui.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.CommentBaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewLoginActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.NewRegisterActivity2;

import lib.util.ToastUtils;
import comment.presenter.CommentCommitPresenter;
import app.common.StatusBarUtils;
import app.common.StringUtils2;
import app.common.ViewUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {
    @Bind(R.id.content_init_progressbar)
    public MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    public ImageView imgBack;
    @Bind(R.id.v_comment_content)
    public View vCommentContent;
    @Bind(R.id.img_btn_comment)
    public ImageView imgBtnComment;

    public CommentListFragment commentListFragment;
    public Bundle extrasBundle;

    public Bundle argsBundle;
    public int progressTintColor;

    /**
     * This is the shared application-wide theme object, and initViews writes to it, so every other
     * reader sees those changes.
     */
    public ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void bindCommitBundle(Bundle bundle) {
        // Both fields point at the same Bundle, so a change made through one shows through the
        // other.
        this.argsBundle = bundle;
        this.extrasBundle=bundle;
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(progressTintColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarStyle(this);
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and then no
        // offset is applied. vCommentContent must already be bound here, because it is moved down
        // by the status bar height so it sits below the translucent status bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            ViewUtils.setTopOffset(vCommentContent, getResources().getDimensionPixelSize(resourceId));
        }
    }

    @Override
    public void initViews() {
        // A custom theme (0) with no colour string is switched to 2, so parseColor never gets an
        // empty string. For example, themeGray 0 with themeColor "" ends with the theme_color
        // resource. A value of 1 picks the grey resource, 0 a parsed custom colour, and any other
        // value the default colour.
        if (themeConfig.themeGray == 0 && StringUtils2.isEmpty(themeConfig.themeColor)) {
            themeConfig.themeGray = 2;
        }
        if (themeConfig.themeGray == 1) {
            progressTintColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeConfig.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a colour
            // string it understands.
            progressTintColor = Color.parseColor(themeConfig.themeColor);
        } else {
            progressTintColor = getResources().getColor(R.color.theme_color);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 首先在activity中找到这个fragment,若不为空,则直接进行赋值操作
        commentListFragment = (CommentListFragment) fragmentManager
                .findFragmentById(R.id.comment_fragment_container);
        // A fragment already in the container, such as one restored after the activity is
        // recreated, is reused with its own earlier arguments, so no second copy is added. Only a
        // newly created fragment gets argsBundle.
        if (commentListFragment != null) {
        } else {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(argsBundle);
            // 添加fragment并提交事务
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.comment_fragment_container, commentListFragment);
            transaction.commit();
        }
        commitCommentPresenterIml=new CommentCommitPresenter(this);
    }

    @Override
    public void initData() {
        // Opens the input sheet at once when the caller passed isInput true. extrasBundle must not
        // be null here.
        if (Boolean.valueOf(extrasBundle.getBoolean("isInput", false))) {
            showCommentComit(false);
            mMyBottomSheetDialog.showDialog();
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.comment_activity;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @OnClick({R.id.img_back, R.id.img_btn_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_comment:
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // This branch applies only when the account's uType is above 0, its mobile is
                    // empty and the isMustBingPhone string resource equals "1". It then opens
                    // NewRegisterActivity2 to bind a phone, shows a toast and returns before the
                    // input sheet can open.
                    if (getAccountInfo() != null
                            && getAccountInfo().getuType() > 0 && StringUtils2.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                        return;
                    }
                    showCommentComit(false);
                    mMyBottomSheetDialog.showDialog();

                } else {
                    // A logged-out user is sent to NewLoginActivity instead of the input sheet.
                    intent.setClass(mContext, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentListFragment = null;
    }

    @Override
    public void showError(String message) {

    }
}
