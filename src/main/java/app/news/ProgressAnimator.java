/*
 * Animates a ProgressBar. Values below 100 slide from the current progress to the target over 300
 * ms. Reaching 100 starts a 1.5 s fade that fills the bar to 100 while alpha drops to 0, then
 * resets the bar and hides it. The finished flag links the two paths: only the first update at or
 * above 100 starts a fade, and later ones animate normally until the fade ends. show restores
 * visibility and full alpha before the next run.
 */
package app.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class ProgressAnimator {
    public ProgressBar progressBar;
    public boolean finished = false;

    public ProgressAnimator(ProgressBar progressBar) {
        new ArrayList<Animator>();
        new ArrayList<ValueAnimator>();
        this.progressBar = progressBar;
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);
    }

    public void setProgress(int progress) {
        int start = progressBar.getProgress();

        // While a fade is running, further values of 100 or more fall through to animateProgress
        // and do not start a second fade.
        if (progress >= 100 && !finished) {
            finished = true;
            // Setting the current value again keeps the bar where it is, so the fade starts from
            // the value on screen.
            progressBar.setProgress(start);
            fadeOut(progressBar.getProgress());
        } else {
            animateProgress(progress, start);
        }
    }

    public final void animateProgress(int progress, int start) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", start, progress);
        animator.setDuration(300);

        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }


    public final void fadeOut(final int startProgress) {
        ValueAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{1.0f, 0});
        animator.setDuration(1500);

        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Progress moves toward 100 by the fade fraction. Starting at 60 with a fraction
                // of 0.5 gives 60 + 40 × 0.5 = 80.
                progressBar.setProgress((int) (startProgress + (100 - startProgress) * fraction));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                // Clearing the flag lets the next load trigger a new fade; show must be called
                // first, because the bar is now GONE and fully transparent.
                finished = false;
            }
        });
        animator.start();

    }
}
