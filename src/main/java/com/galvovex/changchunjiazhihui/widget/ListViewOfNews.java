/*
 * A ListView subclass that adds a pull-to-refresh header, a once-per-visit "reached bottom"
 * callback, scroll-direction and scroll-to-top callbacks, and a way to stop a fling. init inflates
 * the header, measures it, hides it with a negative top padding, and registers the list as its own
 * scroll listener; any external scroll listener is only stored and forwarded to. onTouchEvent
 * drives headerState through DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING, and
 * changeHeaderViewByState draws each state. Releasing past the threshold calls the refresh
 * listener, which must later call finishRefreshing. That call stores the time in SharedPreferences
 * under currentColumnId, and updateLastUpdatedText reads it back.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.bean.Column;

import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.DensityUtils;
import lib.log.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能：</br>
 *         1.下拉刷新 ；</br>
 *         2.显示下拉时的图标动画效果;</br>
 *         3.滚动到顶部;</br>
 *         4.检测滚动方向(向上向下);</br>
 *         5.加载更多
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

	private final static String TAG = "ListViewOfNews";
	/**
	 * Key under which refresh times are written and read in the "columnId" preferences;
	 * setDateByColumnId sets it, so call that before refreshing or setting an adapter.
	 */
	private String currentColumnId = "";
	private LayoutInflater inflater;
	private LinearLayout headerView;

	private AnimationDrawable loadingAnimation;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ImageView progressBar;

	/**
	 * Measured in init. The hidden header uses a top padding of -headerHeight, and a drag is
	 * turned into padding at one third of the finger distance.
	 */
	private int headerHeight;

	/**
	 * Holds one of the state constants below; init starts it at DONE.
	 */
	private int headerState;
	/**
	 * True while a pull gesture is being tracked; it is only set while the first visible position
	 * is 0, so startY is measured from the top of the list.
	 */
	private boolean isTouching;
	private boolean refreshable;
	private int startY;

	/**
	 * Set when a drag crosses the release threshold; cleared on ACTION_UP, on ACTION_CANCEL and
	 * when the PULL state is drawn.
	 */
	private boolean hasReleased;

	private OnScrollListener scrollListener;
	private OnDetectScrollListener detectScrollListener;
	private OnRefreshListener refreshListener;
	private OnGetBottomListener getBottomListener;
	/**
	 * Last firstVisibleItem from onScroll. The header sits at position 0, so 0 means the list is
	 * at its start and a pull may begin.
	 */
	private int firstItemIndex;
	/**
	 * Latch so onGetBottom fires once per arrival at the end; it is cleared only when the last row
	 * leaves the screen.
	 */
	private boolean loadingMore;
	private RelativeLayout contentLayout;
	private LottieAnimationView lottieView;

	private Context context;

	// 0-gif loading 1-lottie
	private int loadingStyle = 0;

	/**
	 * Drag down moves DONE to PULL, drag/3 >= headerHeight moves PULL to RELEASE, lifting the
	 * finger moves RELEASE to REFRESHING, and finishRefreshing returns to DONE.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	// 用于保存上次滚动的位置
	private int lastFirstItemTop;
	/**
	 * Together with lastFirstItemTop, this is the previous scroll position that
	 * notifyScrollDirection compares against.
	 */
	private int lastFirstVisibleItem;
	/**
	 * When set, the next SCROLL_STATE_IDLE in onScrollStateChanged fires onGetBottom once and
	 * clears the flag.
	 */
	private boolean pendingGetBottom = false;

	public ListViewOfNews(Context context) {
		super(context);
		new ArrayList<>();
		this.context = context;
		init(context);
	}

	public ListViewOfNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		new ArrayList<>();
		this.context = context;
		init(context);
	}

	/**
	 * Called on ACTION_UP from RELEASE_To_REFRESH. The listener does the loading and is expected
	 * to end it with finishRefreshing.
	 */
	public void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Keeps the refreshing header on screen for 800 ms before it collapses. It then saves the
	 * current time for the column so the next label shows the elapsed time, and re-enables the
	 * label update.
	 */
	public void finishRefreshing() {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				headerState = DONE;
				//record the update time.
				Date date = new Date();
				preferences.edit().putLong(currentColumnId, date.getTime()).apply();
				changeHeaderViewByState();
				showUpdateTime = true;
			}
		}, 800);
	}

	/**
	 * Shows the refreshing header from code without calling the refresh listener. The caller must
	 * still end it with finishRefreshing.
	 */
	public void startRefresh() {
		headerState = REFRESHING;
		changeHeaderViewByState();
		showUpdateTime = true;
	}

	/**
	 * onTouchEvent rewrites the label and then clears this flag, so the text is recomputed on the
	 * first touch after a refresh starts or ends, not on every move event.
	 */
	private boolean showUpdateTime = true;

	public void updateLastUpdatedText() {
		if (showUpdateTime) {
			Long curTime = new Date().getTime();
			Long date = 0l;
			// 0 is returned when no time has been stored for this column.
			date = preferences.getLong(currentColumnId, 0l);
			String last = DateUtils.getTimeDifference(curTime, date);
			String updateString = last + getResources().getString(R.string.update);
			lastUpdatedTextView.setText(updateString);
		}
	}

	public int getFirstItemIndex() {
		return firstItemIndex;
	}

	public LinearLayout getHeaderView() {
		return headerView;
	}

	public OnScrollListener getOnScrollListener() {
		return scrollListener;
	}

	/**
	 * The fling is stopped first; otherwise a running fling keeps scrolling after setSelection(0).
	 */
	public void scrollToTop() {
		cancelFling();
		setSelection(0);
	}

	/**
	 * Below API 28, this reflectively calls endFling on AbsListView's private fling runnable. From
	 * API 28 on, it dispatches a synthetic ACTION_CANCEL, which also passes through onTouchEvent
	 * and collapses a partial pull. Any exception is swallowed, so the call can end without
	 * stopping anything.
	 */
	public void cancelFling() {
		//安卓9以下版本通过反射停止滑动
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				Field flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
				flingRunnableField.setAccessible(true);//设置访问权限,therefore private variants are accessible
				Object flingRunnable = flingRunnableField.get(this);//获取变量的值
				Method method = flingRunnableField.getType().getDeclaredMethod("endFling");
				method.setAccessible(true);
				method.invoke(flingRunnable);//执行方法

			} else {//安卓9及以上版本
				MotionEvent cancelFling = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
				dispatchTouchEvent(cancelFling);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Forwards to the external listener first, then checks for top and direction, then for the
	 * bottom. Example: 20 items including the header, first visible 15 and 5 visible gives 20 >
	 * 19, so the end is on screen. onScrollToBottom then fires on every callback, while
	 * onGetBottom fires once until loadingMore clears.
	 */
	@Override
	public void onScroll(AbsListView listView, int firstVisiItem, int visibleItemCount, int totalItemCounts) {

		if (scrollListener != null) {
			scrollListener.onScroll(listView, firstVisiItem, visibleItemCount, totalItemCounts);
		}

		if (detectScrollListener != null) {

			// 当ListView位于第一个的时候判定ListView是否在顶部
			if (firstVisiItem == 0) {
				View v = this.getChildAt(0);
				if (v != null) {
					int top = v.getTop();
					if (top == 0) {
						Logger2.debug("ListView", "<----滚动到顶部----->");
						detectScrollListener.onScrollToTop();
					}
				}
			}

			// 检测滚动方向
			notifyScrollDirection(listView, firstVisiItem);

		}

		firstItemIndex = firstVisiItem;

		if (visibleItemCount + firstVisiItem > totalItemCounts - 1) {

			// Requiring firstVisiItem > 0 means a list that fits entirely on screen never reports
			// reaching the bottom.
			if (firstVisiItem > 0) {
				if(null != detectScrollListener){
					detectScrollListener.onScrollToBottom();
				}
				if (!loadingMore) {
					notifyGetBottom();
					loadingMore = true;
				}

			}

		} else {
			loadingMore = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Glide image requests are paused during a fling and resumed when scrolling goes idle. A
		// touch scroll leaves them as they are.
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_FLING:
				try {
					if (getContext() != null) {
						Glide.with(getContext()).pauseRequests();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


				break;
			case OnScrollListener.SCROLL_STATE_IDLE:
				try {
					if (getContext() != null) {
						Glide.with(getContext()).resumeRequests();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			default:
				break;
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}

		// Deferred bottom notification, sent once scrolling has stopped.
		if (pendingGetBottom && scrollState == SCROLL_STATE_IDLE) {
			notifyGetBottom();
			pendingGetBottom = false;
		}
	}

	/**
	 * Runs only after setRefreshable(true). Moves within 25 px of startY are ignored. Example with
	 * headerHeight 60: a 120 px drag gives 40 < 60, so the state is PULL and the padding is -20,
	 * showing 40 px of header. A 180 px drag gives 60, so the state is RELEASE with padding 0. The
	 * event always reaches super, so normal scrolling continues.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshable()) {
			updateLastUpdatedText();
			showUpdateTime = false;
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A down event in mid-list does not start tracking. ACTION_MOVE starts it
					// instead once the list has scrolled back to position 0.
					if (firstItemIndex == 0 && !isTouching) {
						isTouching = true;
						startY = (int) event.getY();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					int tmpY = (int) event.getY();
					if (!isTouching && firstItemIndex == 0) {
						isTouching = true;
						startY = tmpY;
					}
					//滑动距离
					int dis = Math.abs(tmpY - startY);
					// dis is an absolute value, so an upward move over 25 px also enters this
					// block; there a non-positive delta resets PULL or RELEASE to DONE.
					if (dis > 25) {
						if (headerState != REFRESHING && isTouching && headerState != LOADING) {

							// The state checks run in sequence on the same event. For example,
							// DONE can become PULL in the third block, and the padding block below
							// then applies in that same move.
							if (headerState == RELEASE_To_REFRESH) {
								// Keeps the list pinned to its top, so the drag grows the header
								// instead of scrolling rows.
								setSelection(0);
								if ((tmpY - startY) / 3 < headerHeight && (tmpY - startY) > 0) {
									headerState = PULL_To_REFRESH;
									changeHeaderViewByState();
								} else if (tmpY - startY <= 0) {
									headerState = DONE;
									changeHeaderViewByState();
								}
							}

							if (headerState == PULL_To_REFRESH) {
								setSelection(0);
								if ((tmpY - startY) / 3 >= headerHeight) {
									headerState = RELEASE_To_REFRESH;
									hasReleased = true;
									changeHeaderViewByState();
								} else if (tmpY - startY <= 0) {
									headerState = DONE;
									changeHeaderViewByState();
								}
							}

							if (headerState == DONE) {
								if (tmpY - startY > 0) {
									headerState = PULL_To_REFRESH;
									changeHeaderViewByState();
								}
							}

							if (headerState == PULL_To_REFRESH) {
								headerView.setPadding(0, -1 * headerHeight + (tmpY - startY) / 3, 0, 0);
							}

							if (headerState == RELEASE_To_REFRESH) {
								headerView.setPadding(0, (tmpY - startY) / 3 - headerHeight, 0, 0);
							}
						}

						// Stops a scrolling parent from taking over the gesture once the move
						// passes the threshold.
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				case MotionEvent.ACTION_UP:
					// While REFRESHING, lifting the finger changes nothing. A partial pull
					// collapses, and a pull past the threshold starts the refresh.
					if (headerState != REFRESHING && headerState != LOADING) {

						if (headerState == PULL_To_REFRESH) {
							headerState = DONE;
							changeHeaderViewByState();
						}
						if (headerState == RELEASE_To_REFRESH) {
							headerState = REFRESHING;
							changeHeaderViewByState();
							notifyRefresh();
						}
					}

					isTouching = false;
					hasReleased = false;
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture collapses a partial pull but leaves a running refresh
					// alone.
					if (headerState == PULL_To_REFRESH || headerState == RELEASE_To_REFRESH) {
						headerState = DONE;
						changeHeaderViewByState();
					}
					isTouching = false;
					hasReleased = false;
					break;
			}
		}
		return super.onTouchEvent(event);
	}

	private SharedPreferences preferences;

	/**
	 * This overloads, not overrides, ListView.setAdapter(ListAdapter). Only calls whose argument
	 * is typed as BaseAdapter record the current time, written synchronously with commit, before
	 * the adapter is attached.
	 */
	public void setAdapter(BaseAdapter adapter) {
		Date date = new Date();
		preferences.edit().putLong(currentColumnId, date.getTime()).commit();
		super.setAdapter(adapter);
	}

	//set column id
	public void setDateByColumnId(int columnId) {
		currentColumnId = String.valueOf(columnId);
		Logger2.info("ListViewOfNews", "ListViewOfNews===currentColumnId===" + currentColumnId);

	}

	public void setLoadingColor(int color) {

		// A colour of 0 is ignored, as is a missing progressBar.
		if (progressBar == null || color == 0) {
			return;
		}

		// Builds a four-frame loop at 200 ms per frame, tinted with the colour. The local shadows
		// the field, so the field still refers to the drawable taken in init.
		AnimationDrawable loadingAnimation = new AnimationDrawable();

		Drawable d1 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_1);
		Drawable d2 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_2);
		Drawable d3 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_3);
		Drawable d4 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_4);

		//修改资源文件的颜色
		d1 = BitmapUtils.tintDrawableWithStateList(d1, ColorStateList.valueOf(color));
		d2 = BitmapUtils.tintDrawableWithStateList(d2, ColorStateList.valueOf(color));
		d3 = BitmapUtils.tintDrawableWithStateList(d3, ColorStateList.valueOf(color));
		d4 = BitmapUtils.tintDrawableWithStateList(d4, ColorStateList.valueOf(color));

		loadingAnimation.addFrame(d1, 200);
		loadingAnimation.addFrame(d2, 200);
		loadingAnimation.addFrame(d3, 200);
		loadingAnimation.addFrame(d4, 200);
		progressBar.setBackgroundDrawable(loadingAnimation);
		arrowImageView.setBackgroundDrawable(d1);
		loadingAnimation.start();
	}

	public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
		this.detectScrollListener = onDetectScrollListener;
	}

	public void setOnGetBottomListener(OnGetBottomListener listener) {
		this.getBottomListener = listener;
	}

	/**
	 * Setting a refresh listener is what enables the pull gesture; init leaves refreshable false.
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.refreshListener = onRefreshListener;
		setRefreshable(true);
	}

	/**
	 * Only stores the listener. The list stays registered as its own scroll listener from init and
	 * forwards each callback.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.scrollListener = onScrollListener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public boolean isRefreshable() {
		return refreshable;
	}

	private void notifyGetBottom() {
		if (getBottomListener != null) {
			getBottomListener.onGetBottom();
		}
	}

	/**
	 * get whether a scroll gesture is vertical or horizontal.
	 */
	public class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * @param e1 The first down motion event that started the scrolling.
		 * @param e2 The move motion event that triggered the current onScroll.
		 * @param distanceX The distance along the X axis that has been scrolled
		 *            since the last call to onScroll. This is NOT the distance
		 *            between {@code e1} and {@code e2}.
		 * @param distanceY The distance along the Y axis that has been scrolled
		 *            since the last call to onScroll. This is NOT the distance
		 *            between {@code e1} and {@code e2}.
		 * @return true if the distance in Y is not less than distance in X
		 *         otherwise false.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Ties count as vertical: distanceX 5 and distanceY -5 give true.
			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
	}

	/**
	 * 监听是否向上/向下滚动
	 */
	public interface OnDetectScrollListener {

		/**
		 * 向上滚动
		 */
		public void onScrollUp();

		/**
		 * 向下滚动
		 */
		public void onScrollDown();

		/**
		 * 滚动到底部
		 */
		public void onScrollToBottom();

		/**
		 * 滚动到顶部
		 */
		public void onScrollToTop();
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnGetBottomListener {
		public void onGetBottom();
	}

	//通知滚动方向的方法
	private void notifyScrollDirection(AbsListView listView, int firstVisibleItem) {
		//滚动后第一个的高度
		int firstItemTop = 0;

		// headView.getTop() 代表headView脱离屏幕的距离，实质值为负数
		View headView = listView.getChildAt(0);

		if (headView != null) {
			firstItemTop = headView.getTop();
		}

		//这里处理向上和下滚动的逻辑,当此时listView的第一个item和之前保存的item索引一致的情况
		if (lastFirstVisibleItem == firstVisibleItem) {
			// Same first row, so the pixel tops are compared. For example, -40 before and -20 now
			// means the content moved down, which reports onScrollUp. Equal tops report nothing,
			// while any change of index always reports one direction.
			if (firstItemTop > lastFirstItemTop) {
				detectScrollListener.onScrollUp();
			} else if (firstItemTop < lastFirstItemTop) {
				detectScrollListener.onScrollDown();
			}
		} else if (firstVisibleItem < lastFirstVisibleItem) {
			detectScrollListener.onScrollUp();
		} else {
			detectScrollListener.onScrollDown();
		}

		// Saved for the comparison on the next scroll callback.
		lastFirstItemTop = firstItemTop;
		lastFirstVisibleItem = firstVisibleItem;
	}

	private void init(Context context) {
		//去掉listview的overscroll效果
		setOverScrollMode(OVER_SCROLL_NEVER);
		inflater = LayoutInflater.from(context);
		// Inflated with a null parent, so it has no layout params and measureView falls back to
		// MATCH_PARENT by WRAP_CONTENT.
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_refresh_header, null);
		preferences = context.getSharedPreferences("columnId", Context.MODE_PRIVATE);

		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ImageView) headerView.findViewById(R.id.head_progressBar);


		contentLayout = (RelativeLayout) headerView.findViewById(R.id.head_contentLayout);
		lottieView = (LottieAnimationView) headerView.findViewById(R.id.head_lav);

		contentLayout.setVisibility(loadingStyle == 0 ? VISIBLE : GONE);
		lottieView.setVisibility(loadingStyle == 1 ? VISIBLE : GONE);

		// The progressBar background in the layout must be an AnimationDrawable, or this cast
		// throws.
		loadingAnimation = (AnimationDrawable)progressBar.getBackground();
		loadingAnimation.start();

		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not laid out yet, so it is measured by hand to get the height used for
		// hiding it and for the pull threshold.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// false makes the header unselectable. It takes adapter position 0, which is why
		// firstItemIndex 0 means the top.
		addHeaderView(headerView, null, false);
		// super is used because the overridden setOnScrollListener only stores its argument.
		super.setOnScrollListener(this);

		// Rotations about the centre taking 250 ms and 200 ms; setFillAfter keeps the final angle
		// after each one ends.
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		headerState = DONE;
		setRefreshable(false);

		VerticalScrollGestureListener mVerticalController = new VerticalScrollGestureListener();
		GestureDetector mGestureDetector = new GestureDetector(mVerticalController);
	}

	/**
	 * Only draws the current headerState, so callers assign the state first. REFRESHING shows the
	 * header with a 6 dp top padding and restarts the loading animation; DONE hides the header
	 * again with -headerHeight.
	 */
	@SuppressLint("NewApi")
	private void changeHeaderViewByState() {
		switch (headerState) {
			case RELEASE_To_REFRESH:
				Logger2.info(TAG, TAG + "===changeHeaderViewByState===" + RELEASE_To_REFRESH);
				arrowImageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				tipsTextView.setText(context.getString(R.string.pull_to_refresh_release_label));
				break;
			case PULL_To_REFRESH:
				Logger2.info(TAG, TAG + "===changeHeaderViewByState===" + PULL_To_REFRESH);
				arrowImageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);

				if (hasReleased) {
					hasReleased = false;
					tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				} else {

					tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				}
				break;
			case REFRESHING:
				Logger2.info(TAG, TAG + "===changeHeaderViewByState===" + REFRESHING + ":");
				arrowImageView.setVisibility(View.GONE);
				this.progressBar.setVisibility(View.VISIBLE);
				loadingAnimation.start();

				headerView.setPadding(0, DensityUtils.dp2px(context, 6.0F), 0, 0);

				tipsTextView.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				break;
			case DONE:
				Logger2.info(TAG, TAG + "===changeHeaderViewByState===" + DONE);
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				if (this.progressBar != null) {
					this.progressBar.setVisibility(View.GONE);
				}
				tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * The width is derived against an unspecified parent spec of size 0. The height is exact when
	 * the params give a positive size, and otherwise unspecified so the header takes its natural
	 * height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setColumnIndex(int columnIndex) {
	}

	public void setColumns(ArrayList<Column> columns) {
	}
}
