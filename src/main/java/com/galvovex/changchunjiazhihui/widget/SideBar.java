/*
 * Vertical index strip for A to Z plus "#". A touch maps the finger's y position to one of the
 * LETTERS slots. When the slot changes, the listener gets the letter, the optional hint TextView
 * shows it, and the view redraws with that letter highlighted. Lifting or cancelling the touch
 * clears the highlight and hides the hint.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

public class SideBar extends View{

	public interface  OnTouchingLetterChangedListener{
		public void  onTouchingLetter(String s);
	}

	public OnTouchingLetterChangedListener  listener;

	/**
	 * Shared by every instance and not final; its order and length set both the touch mapping and
	 * the drawn slots.
	 */
	public static String[] LETTERS = new String[]{"A", "B", "C", "D", "E", "F",
		"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
		"U", "V", "W", "X", "Y", "Z", "#"};

	/**
	 * -1 means no letter is highlighted; otherwise it is an index into LETTERS.
	 */
	public int selectedIndex = -1;
	public Paint paint = new Paint();
	public Context context;
	public TextView hintView;//显示当前按下的字母
	
	public SideBar(Context context) {
		super(context);
		this.context=context;
	}
	
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 12dp at density 2.625 gives
	 * 31.5 + 0.5 = 32px.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action=event.getAction();
		final float y=event.getY();
		final int oldSelect=selectedIndex;
		final OnTouchingLetterChangedListener listener=this.listener;
		// Example: with height 540 and y 130, 130/540*27 = 6.5, truncated to 6, which is "G". A y
		// just above the top such as -10 gives -0.5, which the int cast turns into 0, so "A" is
		// still picked; indexes out of range are rejected below.
		final int selectIndex=(int) (y/getHeight()*LETTERS.length);

		switch (action) {
			// ACTION_UP and ACTION_CANCEL clear the highlight and hint; every other action
			// takes the default branch.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				selectedIndex=-1;
				invalidate();
				if(hintView!=null){
					hintView.setVisibility(INVISIBLE);
				}
				break;
			default:
				// Set on every event other than up or cancel, so the background appears on
				// touch-down and stays through the moves.
				setBackgroundResource(R.drawable.sidebar_background);
				// Fires only when the slot changes, so dragging within one letter reports it once.
				if(oldSelect!=selectIndex&&selectIndex>=0&&selectIndex<LETTERS.length){
					if(listener!=null)listener.onTouchingLetter(LETTERS[selectIndex]);
					if(hintView!=null){
						hintView.setText(LETTERS[selectIndex]);
						hintView.setVisibility(VISIBLE);
					}
					selectedIndex=selectIndex;
					invalidate();
				}
				break;
			}
		// Consuming every event keeps the later moves and the up event coming to this view.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height=getHeight();
		int width=getWidth();
		// Integer division: height 540 gives 20px slots, and leftover pixels below the last slot
		// stay empty.
		int singleHeight=height/LETTERS.length;
		
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(getResources().getColor(R.color.side_bar_text));
			paint.setColor(Color.BLACK);
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(dpToPx(context, 12));
			if (i == selectedIndex) {
				paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
				paint.setFakeBoldText(true);
			}
			float x = width / 2 - paint.measureText(LETTERS[i]) / 2;  
			// The baseline sits at the bottom of slot i: with 20px slots, "A" is drawn at 20 and
			// "#" at 540.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], x, y, paint);
			
			// Clears colour, bold and size so the highlight does not carry into the next letter;
			// the top of the loop sets every attribute again.
			paint.reset();
			
		}
		
	}
	
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
    }
	
	
	/**
	 * Optional; with no hint view set, touches still work but no letter is shown.
	 */
	public void setTextView(TextView hintView){
		this.hintView=hintView;
	}
}
