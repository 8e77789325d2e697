/*
 * Shows one member-centre section, chosen by an int passed in the launch extras: either the
 * comment list or the collection. handleExtras keeps the Bundle, and initData then reads the type,
 * sets the heading text and adds the matching fragment into one container. The type drives both
 * showTitle and showFragment, so a new section needs a case in each switch. initViews sets the
 * status bar window flags on Lollipop and later.
 */
package com.galvovex.changchunjiazhihui.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;


import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.changchunjiazhihui.memberCenter.ui.fragments.MyCommentListFragment;

/*
 * 我的 根次布局  
 */
public class MyMemberCenterActivity extends BaseActivity {

	/**
	 * Extras key under which the caller passes the section type; initData reads it.
	 */
	public static final String MEMBER_CENTER_TYPE = "mctype";
	
	//我的收藏
	public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
		
	//我评论的
	public static final int MEMBER_CENTER_TYPE_COMMENT = 1;
	
	//私信
	public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;
	@Bind(R.id.toolbar)
	public Toolbar toolbar;
	@Bind(R.id.tvHomeTitle)
	public TextView tvHomeTitle;

	/**
	 * Cast of the application context, so that context must be a ThemeData; initViews reads its
	 * themeGray and themeColor.
	 */
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	public int memberCenterType = 0; // 我的栏目类型
	public Bundle extras = null;
	public FragmentManager fragmentManager;
	
	@Override
	public void handleExtras(Bundle extras) {
		this.extras = extras;
	}

	@Override
	public void initViews() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Translucent status is added and then cleared, which leaves it off. System bar
			// backgrounds are drawn, so the bar can take a colour.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			int statusBarColor = 0;
			if (themeData.themeGray == 1) {
				statusBarColor = getResources().getColor(R.color.one_key_grey);
			} else if (themeData.themeGray == 0) {
				statusBarColor = Color.parseColor(themeData.themeColor);
			} else {
				statusBarColor = getResources().getColor(R.color.theme_color);
			}
			updateStatusBarColor();
		}
	}

	@Override
	public void initData() {
		// Relies on the Bundle kept by handleExtras. A missing key gives 0, and 0 matches no case,
		// just like MEMBER_CENTER_TYPE_PRIVATELETTER. In that case the title is set to null and no
		// fragment is added.
		memberCenterType = extras.getInt(MEMBER_CENTER_TYPE, 0);
		fragmentManager = this.getSupportFragmentManager();
		showTitle(memberCenterType);
		showFragment(memberCenterType);
		
	}
	/*显示标题 */
	public final void showTitle(int type) {
		String title = null;
		switch (type) {
		case MEMBER_CENTER_TYPE_COMMENT: //我的评论
			title = getString(R.string.my_comment);
			break;

		case MEMBER_CNETER_TYPE_COLLECT: //我的收藏
			title = getString(R.string.my_save);
			break;

		default:
			break;
		}
		// For any type other than 1 or 4 the title stays null, so the heading is left empty.
		tvHomeTitle.setText(title);
		
	}

	/*
	 *  显示内容区域布局 
	 */
	public final void showFragment(int type){
		// Looks in the container first. If a fragment is already there, as after the activity is
		// recreated and its fragments restored, nothing new is added, so two fragments never stack
		// in the container.
		Fragment fragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
		//如果fragment == null ， 创建新的Fragment  按需显示对应的布局  
		if (fragment == null) {
			switch (type) {
			case MEMBER_CENTER_TYPE_COMMENT: //我的评论
				fragment = new MyCommentListFragment();
				break;

			case MEMBER_CNETER_TYPE_COLLECT: //我的收藏
				fragment = new MyCollectFragment();
				break;

			default:
				break;
			}
			if (fragment != null) {
				FragmentTransaction ft = fragmentManager.beginTransaction();  //启动事务
				ft.add(R.id.fl_member_center_container, fragment);
				ft.commit();  //提交事务
			}
		}
	}
	
	@Override
	public void leftMoveEvent() {
	
	}

	@Override
	public void rightMoveEvent() {
		// A right move closes the screen; a left move does nothing.
		finish();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.person_center);
	}
	
	@Override
	public boolean shouldShowBackButton() {
		return true;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.member_center_activity_fullscreen;
	}

	public boolean canSwipeBack() {
		return false;
	}
}
