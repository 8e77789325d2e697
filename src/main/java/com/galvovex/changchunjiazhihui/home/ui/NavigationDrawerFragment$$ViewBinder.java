/*
 * Binds the views of NavigationDrawerFragment's drawer layout to its fields and connects four of
 * them to its onClick(View) handler. bind looks up each id in the source view and casts the result
 * to the field's type; ButterKnife stops binding when a required id is absent. Four clickable
 * views each get their own listener, and each listener forwards to target.onClick with the tapped
 * view, so one handler serves all four and switches on the view id. unbind sets the same eight
 * fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class NavigationDrawerFragment$$ViewBinder<T extends com.galvovex.changchunjiazhihui.home.ui.NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field cast and the click listener, so the listener sits on the
    // same view object that the field holds.
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs. The fragment's
    // own ClickUtils check then applies a second filter inside onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.loginHeadLeftBg = finder.castView(finder.findRequiredView(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'"), R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
    view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.listLeftDrawer = finder.castView(finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'"), R.id.list_left_drawer, "field 'listLeftDrawer'");
    view = finder.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = finder.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvShareToFriend = finder.castView(finder.findRequiredView(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'"), R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
    // The id left_my_comment_icon is looked up in the drawer layout here. The same id is also
    // bound per row by the row ViewHolder, but against each row's own view.
    target.ivShareToFriend = finder.castView(finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'"), R.id.left_my_comment_icon, "field 'ivShareToFriend'");
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method; after it, each header
   * field is null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
  }
}
