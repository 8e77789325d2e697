/*
 * A list-header search bar with two states held in state: 1 shows a read-only keyword field, and 2
 * makes the field editable. Touching either keyword field in state 1 switches to state 2 and calls
 * updateSearchState, which starts a 300 ms Scroller animation. computeScroll then turns each
 * scroller x position into the right margin of searchLayout until the animation ends.
 * updateSearchState needs initViews to have run first, because initViews creates the scroller and
 * finds the views it uses.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

import lib.log.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class SearchBar extends LinearLayout {

	public Scroller scroller;
	public LinearLayout searchLayout;
	public int screenWidth;
	public LinearLayout homeLayout;
	// 1: 首页状态, 2: 搜索状态
	public int state = 1;
	public int layoutWidth;
	public TextView keywordInput;
	public TextView keywordInput2;

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SearchBar(Context context) {
		super(context);
		initViews();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			Logger2.debug("", String.valueOf(scroller.getCurrX()));
			LayoutParams params = (LayoutParams) searchLayout
					.getLayoutParams();
			// The right margin is screenWidth - currX - layoutWidth: with a 1080 px screen and a
			// layoutWidth of 600, currX 240 gives 240 and currX -360 gives 840.
			params.setMargins(0, 0, screenWidth - scroller.getCurrX()
					- layoutWidth, 0);
			searchLayout.setLayoutParams(params);
			// Asking for another frame makes the framework call computeScroll again, and this
			// repeats until computeScrollOffset reports that the animation has finished.
			postInvalidate();
		}
		super.computeScroll();
	}

	public void initViews() {
		scroller = new Scroller(getContext(), new DecelerateInterpolator());
		DisplayMetrics metrics = new DisplayMetrics();
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		View rootView = inflate(getContext(), R.layout.view_header_searchbar,
				this);
		homeLayout = (LinearLayout) rootView
				.findViewById(R.id.searchbar_home_lay);
		searchLayout = (LinearLayout) rootView
				.findViewById(R.id.searchbar_layout);
		LinearLayout keywordInputLay = (LinearLayout) rootView.findViewById(R.id.searchbar_layout2);
		// inflate with this as root attaches the layout and returns this view, so these list
		// layout params apply to the search bar itself, ready for use as a list header.
		rootView.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The width is still 0 before the first measure pass, which is why updateSearchState reads
		// it again when it is zero.
		layoutWidth = searchLayout.getMeasuredWidth();
		try {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchLayout
					.getLayoutParams();
			// These margins are raw pixels, not dp.
			params.setMargins(16, 14, 16, 14);
			searchLayout.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		keywordInput = (TextView) this.findViewById(R.id.et_search_keyword);
		keywordInput.setOnTouchListener(touchListener);
		keywordInput2 = (TextView) this.findViewById(R.id.et_search_keyword2);
		keywordInput2.setOnTouchListener(touchListener);
	}

	public final void updateSearchState() {
		if (layoutWidth == 0) {
			layoutWidth = searchLayout.getMeasuredWidth();
		}
		switch (state) {
		case 1:
			keywordInput.setText("");
			setTextEditable(false);
			scroller.startScroll(searchLayout.getLeft(), 0, layoutWidth, 0, 300);
			invalidate();
			break;
		case 2:
			setTextEditable(true);
			scroller.startScroll(searchLayout.getLeft(), 0, -layoutWidth, 0, 300);
			invalidate();
			break;
		default:
			break;
		}
	}

	public void setTextEditable(boolean isEditable){
		if(isEditable){
			keywordInput.setFocusableInTouchMode(true);
			keywordInput.setFocusable(true);
			keywordInput.requestFocus();
		}else{
			keywordInput.clearFocus();
			keywordInput.setFocusable(false);
		}
		//打开或关闭输入键盘
		new java.util.Timer().schedule(new java.util.TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) keywordInput
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 300);
	}

	public OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (state == 1) {
				state = 2;
				updateSearchState();
			}
			// Returning false leaves the event to the text field's own touch handling.
			return false;
		}
	};

	/**
	 * 设置首页布局的显示状态
	 * @param isVisiable 
	 */
	public void setHomeVisible(boolean isVisiable) {
		if (isVisiable) {
			homeLayout.setVisibility(View.VISIBLE);
		} else {
			homeLayout.setVisibility(View.GONE);
		}
	}
}
