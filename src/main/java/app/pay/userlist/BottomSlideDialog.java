/*
 * Shows a caller-supplied view as a full-width panel pinned to the bottom of the screen, sliding a
 * given container up on show and down on dismiss. The constructor configures the window once, and
 * Builder wraps one instance and forwards show, dismiss and outside-touch cancelling to it. Both
 * show paths start the slide-in even when the dialog is already visible. The overridden dismiss
 * only starts the slide-out, and the window closes when that 300 ms animation ends. The container
 * passed in is the view that gets animated, so it must be non-null because both animations start
 * on it.
 */
package app.pay.userlist;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.galvovex.changchunjiazhihui.R;

public class BottomSlideDialog extends Dialog{

	public static class Builder{
		private BottomSlideDialog dialog;
		public Builder(Context context, View contentView, LinearLayout container){
			dialog = new BottomSlideDialog(context,contentView,container);
		}

		public void setCanceledOnTouchOutside(boolean cancel){
			dialog.setCanceledOnTouchOutside(cancel);
		}

		public boolean isShowing() {
			if (dialog!=null){
				return dialog.isShowing();
			}
			return false;
		}
		public BottomSlideDialog show(){
			if (!dialog.isShowing())
				dialog.show();
			BottomSlideDialog.slideIn(dialog);
			return dialog;
		}

		/**
		 * Returns at once, but the dialog actually closes only after the slide-out animation has
		 * finished.
		 */
		public BottomSlideDialog dismiss() {

			dialog.dismiss();

			return dialog;
		}
	}



	public BottomSlideDialog(Context context,View contentView, LinearLayout container){
		super(context, R.style.MyDialogStyle);
		initWindow(contentView, container);
	}

	private LinearLayout container;

	private void initWindow(View contentView, LinearLayout container) {
		Window window = getWindow();
		// Android requires window features to be requested before content is set, so this call has
		// to stay ahead of setContentView.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(contentView);
		this.container = container;
		window.getDecorView().setPadding(0,0,0,0);
		window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
		WindowManager.LayoutParams windowParams =window.getAttributes();
		windowParams.width= WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height= WindowManager.LayoutParams.WRAP_CONTENT;
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		windowParams.gravity= Gravity.BOTTOM;
		window.setAttributes(windowParams);
	}

	public void showDialog() {
		if (!isShowing())
			show();
		animateIn();
	}

	private static void slideIn(BottomSlideDialog dialog) {
		dialog.animateIn();
	}

	private void animateIn(){
		// Offsets are fractions of the container's own size: Y moves from 1, one full height below
		// its place, to 0, so a 200 px tall panel rises 200 px into view.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,
                0,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
		anim.setDuration(300);
		container.startAnimation(anim);
	}

	@Override
	public void dismiss() {
		animateOut();
	}

	private void animateOut(){
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,
                0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
		anim.setDuration(300);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Calls Dialog.dismiss directly, because this class's own dismiss would only start
				// another slide-out.
				BottomSlideDialog.super.dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		container.startAnimation(anim);
	}

}
