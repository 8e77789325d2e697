/*
 * Lets the user reorder the grid's entries by long-pressing an item and dragging a translucent
 * copy of it, while position 0 and entries flagged fixedPosition == 1 stay in place.
 * dispatchTouchEvent sees every event first. On press it records the item, its offsets and a
 * bitmap of it, and schedules mLongPressRunnable. It cancels that timer when the finger leaves the
 * item or enters its delete zone, and it turns a short release into a click through
 * DragGridViewItemClickListener. Once the runnable fires, it switches EditableColumnAdapter into
 * edit mode and shows the bitmap in a WindowManager overlay; onTouchEvent then moves the overlay,
 * reports swaps through OnChangeListener and auto-scrolls near the edges until release. init must
 * run before the first touch, because the touch paths read mColumns and both adapters.
 */
package com.galvovex.changchunjiazhihui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

import app.ui.adapter.ChannelAdapter;
import app.ui.adapter.EditableColumnAdapter;
import lib.log.Logger2;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 
 * @ClassName: DragGridView
 * @Description: 自定义控件，实现拖动Gridview中Item功能
 */
public class DragGridView extends GridView {
	private String TAG = "DragGridView";
	private boolean mIsLongPress = false;//是否是长按
	/**
	 * Set from outside and read only on release, where true keeps a tap on an item from leaving
	 * edit mode or clicking.
	 */
	public static boolean isStatusChanged;

	private int mDownX;//点击时候的X坐标
	private int mDownY;//点击时候的Y坐标

	private int mTempMoveX;//移动时候的clientX
	private int mTempMoveY;//移动时候的ClientY

	/**
	 * Static, so every DragGridView instance shares one drag position.
	 */
	private static int mDragPosition;//正在拖动的item的position

	ImageView mDragItemImage;//拖动Item中图片的控件 < key icon >
	TextView mDragItemText;

	boolean mIsOverDeleteIcon = false;//是否拖动到了⨂ 上面
	private ArrayList<NewColumn> mColumns = null;

	/**
	 * Height cap from the first dragGridView attribute: Integer.MAX_VALUE when attributes exist
	 * but it is unset, and 0 without attributes; onMeasure applies it only when it is positive.
	 */
	private final int maxHeight;
	private long mDragResponseMs = 1000;//长按响应时间
	/**
	 * Set when the long press fires and cleared on release; until then onTouchEvent leaves events
	 * to GridView.
	 */
	private boolean mIsDragging = false;//是否可以拖动

	private View mDragView = null;//即将拖动的item (可能是长按在了他身上)
	private Vibrator mVibrator;//AndroidManifest.xml 权限 <uses-permission android:name="android.permission.VIBRATE"/>

	private WindowManager mWindowManager;
	/**
	 * Built in createDragImage and reused by onDragMove, which therefore needs the overlay to
	 * exist.
	 */
	private WindowManager.LayoutParams mWindowParams;
	private int mStatusBarHeight;
	/**
	 * The grid's origin on screen, taken at press as raw minus local coordinates; it is added to
	 * grid coordinates to place the overlay.
	 */
	private int mOffset2Top;
	private int mOffset2Left;
	/**
	 * Keeps the finger at the same spot on the overlay as it was on the item.
	 */
	private int mOffsetX;//按下点距item左侧的距离
	private int mOffsetY;
	/**
	 * Last drag point in grid coordinates, read by mScrollRunnable between move events.
	 */
	private int mMoveX;//移动时候的X,Y坐标
	private int mMoveY;
	private Bitmap mDragBitmap;//被拖动的View生成的bitmap
	private ImageView mDragImageView;//最终显示拖动效果的image-view

	private DragGridViewItemClickListener itemClickListener;
	/**
	 * Auto-scroll zones, set at press: on a grid 800 px high, points above 200 scroll up and
	 * points below 600 scroll down.
	 */
	private int mUpperBound;//触发向上快速滑的位置 < MoveY
	private int mLowerBound;//触发向下快速滑的位置

	private Handler mHandler = new Handler();
	private OnChangeListener onChangeListener;
	private EditableColumnAdapter mDragAdapter;
	private ChannelAdapter mColumnAdapter;

	//item点击的监听
	public interface DragGridViewItemClickListener {
		void OnDragGridViewItemClick(int position);
	}

	//拖动变化的监听
	public interface OnChangeListener {
		void onDragStateChanged(boolean dragging);//开始拖动或结束拖动
		void onItemSwap(int from, int to);//Item交换位置
	}

	public DragGridView(Context context) {
		this(context, null);
		Activity activity = (Activity) context;//context 必须是 Activity
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		Activity activity = (Activity) context;//context 必须是 Activity
	}

	/**
	 * The Activity requirement comes from getStatusBarHeight, whose cast throws ClassCastException
	 * for any other context.
	 */
	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(attrs!=null){
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.dragGridView);
			maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
			a.recycle();
		}else{
			maxHeight = 0;
		}

		mVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mStatusBarHeight = getStatusBarHeight(context);
		Activity activity = (Activity) context;//context 必须是 Activity
	}

	/**
	 * dragAdapter的adapter
	 */
	public void init(EditableColumnAdapter dragAdapter, ChannelAdapter columnAdapter, ArrayList<NewColumn> columns) {
		// Stores the caller's own list, so fixFrontColumns changes the flags on the caller's
		// NewColumn objects.
		mDragAdapter = dragAdapter;
		mColumnAdapter = columnAdapter;
		mColumns = columns;
		fixFrontColumns(); //固定前面几个栏目
	}


	/**
	 * Extends the fixed flag to every column before the last fixed one, so fixed columns form an
	 * unbroken prefix: flags 0,1,0,1,0 give last fixed index 3, indices 0 to 2 become 1, and the
	 * result is 1,1,1,1,0. With no fixed column nothing changes.
	 */
	private void fixFrontColumns(){
		ArrayList<Integer> totalFixedPosition = new ArrayList<>();

		for (int i = 0; i < mColumns.size(); i++) {
			int fixedPosition = mColumns.get(i).fixedPosition;
			if(fixedPosition ==1){
				totalFixedPosition.add(i);
			}
		}


		if(totalFixedPosition.size() > 0){
			Integer lastFixedIndex = totalFixedPosition.get(totalFixedPosition.size() - 1);

			for (int i = 0; i <mColumns.size() ; i++) {
				if(i< lastFixedIndex){
					mColumns.get(i).fixedPosition = 1;
				}
			}
		}

	}

	/**
	 * 长按响应的时间
	 */
	public void setDragResponseMS(long dragResponseMS) {
		// Read when ACTION_DOWN posts the timer, so a change applies from the next press.
		this.mDragResponseMs = dragResponseMS;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public void setDragGridViewItemClickListener (DragGridViewItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 判断是否点在了某个 View 上面
	 */
	private boolean isPointInView(View v, int x, int y) {
		// Uses the view's bounds relative to the grid, inclusive on every edge, so x and y must be
		// grid-local; a null view throws inside the try and yields false.
		try {
			int leftOffset = v.getLeft();
			int topOffset = v.getTop();
			Logger2.debug(TAG, "dragView的左间距为：" + leftOffset + ",上间距为：" + topOffset);
			int width = v.getWidth();
			int height = v.getHeight();
			if (x >= leftOffset && x <= leftOffset + v.getWidth() &&
					y >= topOffset && y <= topOffset + v.getHeight()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 判断是否点在了⨂上
	 */
	private boolean isOverDeleteIcon(View v, int x, int y) {
		// Also stores the item's image and text children, and stores the result in
		// mIsOverDeleteIcon. The zone is everything at or right of difBtnX and at or above
		// difBtnY; any exception, such as a null view or a missing child, yields false.
		try {
			mDragItemImage = (ImageView) v.findViewById(R.id.custom_item_image);//⨂
			mDragItemText = (TextView) v.findViewById(R.id.custom_item_text);//文字

			int leftOffset = v.getLeft();
			int topOffset = v.getTop();
			int width = v.getWidth();
			int height = v.getHeight();

			int w1 = mDragItemText.getWidth();
			int h1 = mDragItemText.getHeight();

			int w2 = mDragItemImage.getWidth();
			int h2 = mDragItemImage.getHeight();

			//这里根据gridView的item布局
			//判断⨂的范围
			int difBtnX = leftOffset + (w1 - (w2 + 40) / 2);
			// The zone ends the text's height above the item's bottom: top 50, height 180 and text
			// height 40 give 190.
			int difBtnY = topOffset + (height - h1);

			if (x >= difBtnX) {
				if (y <= difBtnY) {
					mIsOverDeleteIcon = true;
					return true;
				} else {
					mIsOverDeleteIcon = false;
					return false;
				}
			} else {

				mIsOverDeleteIcon = false;
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			mIsOverDeleteIcon = false;
			return false;
		}
	}

	/**
	 * 判断  dragView  与其他 view 相交的位置
	 */
	private void onSwapItem(int moveX, int moveY) {
		int tempPosition = pointToPosition(moveX, moveY);
		Logger2.debug(TAG, TAG + "-onSwapItem-tempPosition:" + tempPosition);
		Logger2.debug(TAG, TAG + "-onSwapItem-mDragPosition:" + mDragPosition);

		// Refusing position 0 and fixed targets keeps the fixed prefix in place; INVALID_POSITION
		// (-1) skips the fixed check and is rejected below.
		if(tempPosition==0)  return;  //如果滑到第一个item 就返回
		if(tempPosition>0 && mColumns.get(tempPosition).fixedPosition  == 1)  return;  //如果滑到了固定位置---就返回

		if (tempPosition != mDragPosition && tempPosition != AdapterView.INVALID_POSITION) {

			if (onChangeListener != null) {
				onChangeListener.onItemSwap(mDragPosition, tempPosition);
			}
			// The cell under the finger is hidden and the previous one shown, so the empty slot
			// follows the drag; getChildAt takes an index among visible children, hence the
			// subtraction.
			getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
			getChildAt(mDragPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
			int oldPosition = mDragPosition;
			mDragPosition = tempPosition;

			//同步选中栏目的位置
			int selectedPosition = EditableColumnAdapter.selectedPosition;
			// Keeps the selected index in step with a remove-and-insert move. Moving 2 to 5 turns
			// selected 2 into 5 and selected 4 into 3, and moving 5 to 2 turns selected 3 into 4;
			// indices outside the moved range stay.
			if (oldPosition == selectedPosition) {
				EditableColumnAdapter.selectedPosition = mDragPosition;
			} else if (selectedPosition > oldPosition && selectedPosition <= tempPosition) {
				EditableColumnAdapter.selectedPosition = selectedPosition - 1;
			} else if (selectedPosition < oldPosition && selectedPosition >= tempPosition) {
				EditableColumnAdapter.selectedPosition = selectedPosition + 1;
			}
		}
	}

	/**
	 * 创建拖动的影像  -  ImageView
	 */
	private void createDragImage(Bitmap bitmap, int x, int y) {
		// The overlay's top-left is the item's top-left on screen: press (150, 300) with offsets
		// (50, 50), grid at screen (0, 200) and a 60 px status bar give x 100 and y 300 - 50 + 200
		// - 60 = 390.
		mWindowParams = new WindowManager.LayoutParams();
		mWindowParams.format = PixelFormat.TRANSLUCENT;
		mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		mWindowParams.x = x - mOffsetX + mOffset2Left;
		mWindowParams.y = y - mOffsetY + mOffset2Top - mStatusBarHeight;
		mWindowParams.alpha = 0.55f;
		mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_TOUCHABLE lets touches pass through the overlay to the grid, so onTouchEvent
		// keeps receiving the drag; FLAG_NOT_FOCUSABLE keeps it from taking key focus.
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		mDragImageView = new ImageView(getContext());
		mDragImageView.setImageBitmap(bitmap);
		mWindowManager.addView(mDragImageView, mWindowParams);
	}

	private void removeDragImage() {
		// The null check makes repeated calls harmless; clearing the field also sends later events
		// in onTouchEvent back to GridView.
		if (mDragImageView != null) {
			mWindowManager.removeView(mDragImageView);
			mDragImageView = null;
		}
	}

	/**
	 * Every path ends in super.dispatchTouchEvent, so GridView's own handling and onTouchEvent
	 * still get each event; this method only adds long-press timing and tap recognition.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Logger2.debug("dev dispatchTouchEvent", ev.toString());
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = (int) ev.getX();
				mDownY = (int) ev.getY();

				//内部的坐标 和 view相对屏幕的坐标
				mTempMoveX = mDownX;
				mTempMoveY = mDownY;

				Logger2.debug(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
				mDragPosition = pointToPosition(mDownX, mDownY);
				Logger2.debug(TAG, "mDragPosition===" + mDragPosition);

				// Only a non-first, unfixed item arms the long-press timer; the else branch
				// captures the same geometry, but no drag can start from it. A touch off every
				// item gives -1, fails this check and returns in the else branch.
				boolean canDrag = mDragPosition > 0 && mColumns.get(mDragPosition).fixedPosition != 1;

				if (canDrag) {
					// Cancelled when a move leaves the item or enters its delete zone, and on
					// release or cancel.
					mHandler.postDelayed(mLongPressRunnable, mDragResponseMs);

					//内部的坐标 和 view相对屏幕的坐标
					mDownX = (int) ev.getX();
					mDownY = (int) ev.getY();
					mTempMoveX = mDownX;
					mTempMoveY = mDownY;

					Logger2.debug(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
					mDragPosition = pointToPosition(mDownX, mDownY);
					Logger2.debug(TAG, "mDragPosition===" + mDragPosition);

					//在gridView里缺没有找到就交还系统事件响应
					if (mDragPosition == AdapterView.INVALID_POSITION)
						return super.dispatchTouchEvent(ev);

					mDragView = getChildAt(mDragPosition - getFirstVisiblePosition());

					//内部的坐标
					mOffsetY = mDownY - mDragView.getTop();  //点按在了按钮View的内部距顶部的距离
					mOffsetX = mDownX - mDragView.getLeft(); //点按在了按钮View的内部距左侧的距离

					//view相对屏幕的距离
					mOffset2Top = (int) (ev.getRawY() - mDownY);//view的getTop距离屏幕顶部和顶部的距离
					mOffset2Left = (int) (ev.getRawX() - mDownX);//view的getLeft距离屏幕左侧和顶部的距离

					mUpperBound = getHeight() / 4;
					mLowerBound = getHeight() * 3 / 4;

					//将 view 生成cache bitmap
					//用cache创建bitmap必须保留自己的mDragBitmap
					mDragView.setDrawingCacheEnabled(true);
					mDragBitmap = Bitmap.createBitmap(mDragView.getDrawingCache());
					mDragView.destroyDrawingCache();
				} else {
					Logger2.info("log", "长按的item fixedPosition=1，固定位置了");
					mDownX = (int) ev.getX();
					mDownY = (int) ev.getY();
					mTempMoveX = mDownX;
					mTempMoveY = mDownY;

					Logger2.debug(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
					mDragPosition = pointToPosition(mDownX, mDownY);
					Logger2.debug(TAG, "mDragPosition===" + mDragPosition);

					//在gridView里缺没有找到就交还系统事件响应
					if (mDragPosition == AdapterView.INVALID_POSITION)
						return super.dispatchTouchEvent(ev);

					mDragView = getChildAt(mDragPosition - getFirstVisiblePosition());
					mOffsetY = mDownY - mDragView.getTop();  //点按在了按钮View的内部距顶部的距离
					mOffsetX = mDownX - mDragView.getLeft(); //点按在了按钮View的内部距左侧的距离
					mOffset2Top = (int) (ev.getRawY() - mDownY);//view的getTop距离屏幕顶部和顶部的距离
					mOffset2Left = (int) (ev.getRawX() - mDownX);//view的getLeft距离屏幕左侧和顶部的距离
					mUpperBound = getHeight() / 4;
					mLowerBound = getHeight() * 3 / 4;
					mDragView.setDrawingCacheEnabled(true);
					mDragBitmap = Bitmap.createBitmap(mDragView.getDrawingCache());
					mDragView.destroyDrawingCache();
				}

				break;

			case MotionEvent.ACTION_MOVE:
				int moveX = (int) ev.getX();
				int moveY = (int) ev.getY();

				mTempMoveX = moveX;
				mTempMoveY = moveY;

				Logger2.debug(TAG, "tempMoveX===" + mTempMoveX + "tempMoveY===" + mTempMoveY);
				// Once the long press has fired these removals do nothing, so leaving the item
				// afterwards does not end a drag.
				if (!isPointInView(mDragView, moveX, moveY)) {
					mHandler.removeCallbacks(mLongPressRunnable);
				}

				//如果按在了叉上不 <<长按>>
				if (isOverDeleteIcon(mDragView, moveX, moveY)) {
					mHandler.removeCallbacks(mLongPressRunnable);
				}
				return super.dispatchTouchEvent(ev);
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:

				// Stops a pending long press and any auto-scroll still reposting itself.
				mHandler.removeCallbacks(mLongPressRunnable);
				mHandler.removeCallbacks(mScrollRunnable);

				// mIsLongPress is still true here after a drag, because onTouchEvent clears it
				// only when super.dispatchTouchEvent below delivers this same release, so a drop
				// never counts as a tap.
				int endY = (int) ev.getY();
				// A tap needs no long press, a release point on the item and off its delete icon,
				// isStatusChanged false, and at most 15 px of vertical travel.
				if (!mIsLongPress) { //如果不是长按
					if (isPointInView(mDragView, mTempMoveX, mTempMoveY)) {//如果按在了itme上
						Logger2.debug(TAG, "不是长按，按在了itme上");
						if (isOverDeleteIcon(mDragView, mTempMoveX, mTempMoveY)) {
							Logger2.debug(TAG, "按在了叉上");
							// A tap on the delete zone only refreshes mColumnAdapter here.
							mColumnAdapter.notifyDataSetChanged();
						} else {
							Logger2.debug(TAG, "没有按在了叉上");
							Logger2.debug(TAG, "status===" + isStatusChanged);

							if (!isStatusChanged) {
								// Edit mode ends on any release over the item body, including a
								// cancel or a travel too long for a click.
								EditableColumnAdapter.editMode = false;
								Logger2.debug(TAG, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + mDragPosition);
								int distance = Math.abs(endY - mDownY);
								// A press at y 300 released at 312 travels 12 and clicks; released
								// at 320 it travels 20 and does not. itemClickListener must be set
								// before such a tap.
								if (distance <= 15 && ev.getAction() == MotionEvent.ACTION_UP) {
									// 短距离发生click (单击)
									itemClickListener.OnDragGridViewItemClick(mDragPosition);
								}
							}

						}
					}
					if (!isPointInView(mDragView, mTempMoveX, mTempMoveY)) {
						//按在了别的地方
						Logger2.debug(TAG, "按在了别的地方");
					}
				}


				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Order matters: mIsDragging makes onTouchEvent take over, the real cell is hidden so only the
	 * overlay shows, both adapters redraw for edit mode, and the overlay appears at the press
	 * point rather than at the latest move point. Needs onChangeListener set.
	 */
	Runnable mLongPressRunnable = new Runnable() {
		public void run() {
			mIsDragging = true;//可以拖动
			mVibrator.vibrate(50);
			mDragView.setVisibility(View.INVISIBLE);//隐藏该item
			Logger2.debug(TAG, "长按了");
			mIsLongPress = true;//是长按状态

			// 重新绘制
			EditableColumnAdapter.editMode = true;
			mDragAdapter.notifyDataSetChanged();   // 调用DragAdapter里的getView()
			mColumnAdapter.notifyDataSetChanged();
			createDragImage(mDragBitmap, mDownX, mDownY);//显示拖动的影像
			onChangeListener.onDragStateChanged(true);//开始拖动
		}
	};

	/**
	 * 向上,向下滑是的处理
	 */
	Runnable mScrollRunnable = new Runnable() {
		// Reposts itself every 25 ms while the last drag point is in the top or bottom quarter,
		// scrolling 20 px per tick. It retries onSwapItem on each tick, so items still swap while
		// content scrolls under a resting finger; e.g. on an 800 px grid, a point at y 650 scrolls
		// down.
		@Override
		@SuppressLint("NewApi")
		public void run() {
			int speed = 0;

			if (mMoveY > mLowerBound) {//向下滑超过下边界
				speed = 20;
				mHandler.postDelayed(mScrollRunnable, 25);
			} else if (mMoveY < mUpperBound) {//向上滑超过上边界
				speed = -20;
				mHandler.postDelayed(mScrollRunnable, 25);
			} else {
				speed = 0;
				// Also clears copies queued by earlier onDragMove calls once the point is back in
				// the middle half.
				mHandler.removeCallbacks(mScrollRunnable);
			}
			onSwapItem(mMoveX, mMoveY);
			smoothScrollBy(speed, 10);//在10毫秒内滚动speed的距离
		}

	};

	/**
	 * 移动时的处理
	 */
	private void onDragMove(int x, int y) {
		// Same placement formula as createDragImage; onTouchEvent calls this only once
		// mDragImageView exists.
		mWindowParams.x = x - mOffsetX + mOffset2Left;
		mWindowParams.y = y - mOffsetY + mOffset2Top - mStatusBarHeight;
		mWindowManager.updateViewLayout(mDragImageView, mWindowParams);
		onSwapItem(x, y);
		mHandler.post(mScrollRunnable);
	}

	/**
	 * 停止拖动
	 */
	private void stopDrag() {

		// The hidden cell is the one at the current drag position; getChildAt returns null when it
		// has scrolled out of view.
		View dragItem = getChildAt(mDragPosition - getFirstVisiblePosition());
		if (dragItem != null) {
			dragItem.setVisibility(View.VISIBLE);
		}
		removeDragImage();
	}


	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		Logger2.info("AAA", "AAAAA--maxHeight:" + maxHeight);
		// e.g. maxHeight 600 with 900 offered measures within 600 under the same mode, and 400
		// offered stays 400; 0 or Integer.MAX_VALUE never caps.
		if (maxHeight > 0 && maxHeight < heightSize) {
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// During a drag every event is consumed and true is returned, so the grid no longer
		// scrolls with the finger; only mScrollRunnable scrolls it.
		if (!mIsDragging || mDragImageView == null) {
			return super.onTouchEvent(ev);
		}
		Logger2.debug("dev onTouchEvent", ev.toString());
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				mMoveX = (int) ev.getX();
				mMoveY = (int) ev.getY();
				onDragMove(mMoveX, mMoveY);//移动时执行

				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// The overlay is removed and the cell shown before listeners hear that the drag
				// ended.
				stopDrag();
				onChangeListener.onDragStateChanged(false);//结束拖动
				mIsDragging = false;
				Logger2.debug(TAG, "不在长按了");
				mIsLongPress = false;

				break;
		}
		return true;
	}


	public void setContext(Context context) {
		// Only performs the cast, so it throws ClassCastException for a non-Activity context.
		Activity activity = (Activity) context;//context 必须是 Activity
	}

	/**
	 * 获取状态栏的高度
	 *
	 * @param context the context
	 * @return the status bar height
	 */
	private static int getStatusBarHeight(Context context) {
		// Reads the top of the decor view's visible frame. If that is 0, it falls back to the
		// internal status_bar_height dimension found by reflection, and any failure there leaves
		// 0.
		Class<?> dimenClass = null;
		Object dimenInstance = null;
		Field field = null;
		int resourceId = 0;
		int statusBarHeight = 0;
		Rect frame = new Rect();
		((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;

		if (statusBarHeight == 0) {
			try {
				dimenClass = Class.forName("com.android.internal.R$dimen");
				dimenInstance = dimenClass.newInstance();
				field = dimenClass.getField("status_bar_height");
				resourceId = Integer.parseInt(field.get(dimenInstance).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return statusBarHeight;
	}

}
