/*
 * Playback controller for a PLDroid player: it binds a play/pause image, a full-screen button, a
 * 0–1000 seek bar and two time labels, and forwards their input to the attached
 * MediaPlayerControl. It either lives in a PopupWindow shown at the bottom of the anchor's window,
 * or is itself the root whose visibility show and hide toggle when embedded or inflated from XML.
 * In popup mode the views exist only after setAnchorView inflates and binds them, so
 * setMediaPlayer and setAnchorView come before show. While shown, handler message 2 refreshes the
 * progress about once a second and message fadeOut hides the controller after the timeout.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.pili.pldroid.player.IMediaController;
import com.youzan.spiderman.utils.Logger;

import java.util.Locale;

public class LiveVideoMediaController extends FrameLayout implements IMediaController {

    /**
     * Field initializers run before this body, so embedded is always false here and init always
     * returns true; every instance built through this constructor, including the three-argument
     * one, therefore gets a popup.
     */
    public LiveVideoMediaController(Context context) {
        super(context);
        if (!embedded && init(context)) {
            createPopup();
        }
    }

    public LiveVideoMediaController(Context context, boolean embedded, boolean seekDisabled) {
        this(context);

        // Set after the delegate constructor because views are bound later in setAnchorView, which
        // reads these flags: an embedded controller is its own root, as when inflated from XML,
        // and show and hide toggle its visibility instead of the popup.
        this.embedded = embedded;
        if (embedded) {
            this.rootView = this;
        }
        this.seekDisabled = seekDisabled;
    }

    /**
     * XML path: no popup is created, and child views are bound in onFinishInflate once they exist,
     * because rootView is already this.
     */
    public LiveVideoMediaController(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.rootView = this;
        this.embedded = true;

        init(context);
    }

    private static final String TAG = "PLMediaController";
    public IMediaController.MediaPlayerControl mediaPlayer;
    public Context context;
    public View rootView;
    public PopupWindow popupWindow;
    public View anchorView;
    public int animationStyle;
    public ImageView playButton;
    public AudioManager audioManager;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public TextView currentTimeView;
    public long duration;
    public boolean showing;
    public boolean dragging;
    public OnShownListener onShownListener;
    public OnHiddenListener onHiddenListener;
    public FrameLayout fullScreenButton;
    public OnFullScreenListener onFullScreenListener;
    /**
     * Latest delayed seek posted during an instant-seeking drag; each progress change cancels the
     * previous one, so only a position held for 200 ms is sent to the player.
     */
    public Runnable pendingSeek;
    private static final int fadeOut = 1;
    /**
     * Auto-hide delay in milliseconds for show() and the click listeners; it is static, so
     * changing it affects every instance.
     */
    public static int defaultTimeout = 3000;
    public boolean instantSeeking = true;
    public boolean embedded = false;
    public boolean seekDisabled = false;
    private boolean autoHide = true;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case fadeOut:
                    hide();
                    break;

                case 2:
                    long pos = updateProgress();
                    Logger.i(TAG, "PLMediaController,SHOW_PROGRESS:" + pos + ",mDragging:" + dragging + ",mShowing:" + showing);
                    // The loop stops itself while dragging or hidden; show, togglePlayback and
                    // onStopTrackingTouch restart it by sending message 2.
                    if (!dragging && showing) {
                        msg = obtainMessage(2);
                        // Aligns the next tick with the next whole second of playback: at 4300 ms
                        // the delay is 1000 - 300 = 700 ms.
                        sendMessageDelayed(msg, 1000L - pos % 1000L);
                        updatePlayButton();
                    }

                default:
            }
        }
    };

    // Looks up the stock media controller resources; the results are not used.
    static {
        Resources.getSystem().getIdentifier("ic_media_pause", "drawable", "android");
        Resources.getSystem().getIdentifier("ic_media_play", "drawable", "android");
        Resources.getSystem().getIdentifier("media_controller", "layout", "android");
        Resources.getSystem().getIdentifier("prev", "id", "android");
        Resources.getSystem().getIdentifier("ffwd", "id", "android");
        Resources.getSystem().getIdentifier("next", "id", "android");
        Resources.getSystem().getIdentifier("rew", "id", "android");
        Resources.getSystem().getIdentifier("pause", "id", "android");
        Resources.getSystem().getIdentifier("mediacontroller_progress", "id", "android");
        Resources.getSystem().getIdentifier("time", "id", "android");
        Resources.getSystem().getIdentifier("time_current", "id", "android");
    }


    /**
     * A tap toggles playback and restarts the hide timer, so the controller stays up after the
     * user interacts.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            LiveVideoMediaController.this.togglePlayback();
            LiveVideoMediaController.this.show(getDefaultTimeout());
        }
    };

    public OnClickListener fullScreenClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // setOnFullScreenListener must have been called before this button is clicked.
            onFullScreenListener.onFullScreen();
        }
    };

    public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public void setInstantSeeking(boolean enabled) {
        instantSeeking = enabled;
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @SuppressWarnings("synthetic-access")
        public void onStartTrackingTouch(SeekBar bar) {
            dragging = true;
            // One hour keeps the controller up while the thumb is held, and removing message 2
            // stops updateProgress from moving the thumb under the finger.
            LiveVideoMediaController.this.show(3600000);
            LiveVideoMediaController.this.handler.removeMessages(2);

            // Muting hides the audio of the repeated seeks; onStopTrackingTouch unmutes in both
            // modes.
            if (instantSeeking)
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @SuppressWarnings("synthetic-access")
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Maps the per-mille bar position to milliseconds with the duration cached by
            // updateProgress: duration 600000 and progress 250 give 150000, shown as 02:30. Before
            // the first progress update the cached duration is 0, so every seek goes to 0.
            long seekTo = duration * progress / 1000L;

            String time = formatPosition(seekTo);

            if (instantSeeking) {
                handler.removeCallbacks(pendingSeek);
                pendingSeek = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(seekTo);
                    }
                };
                handler.postDelayed(pendingSeek, 200);
            }

            if (currentTimeView != null)
                currentTimeView.setText(time);
        }

        @SuppressWarnings("synthetic-access")
        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking, the single seek happens here on release, taken from the
            // bar's final position.
            if (!instantSeeking)
                mediaPlayer.seekTo(duration * bar.getProgress() / 1000L);

            LiveVideoMediaController.this.show(getDefaultTimeout());
            // show just queued an immediate message 2; removing it means the first refresh after
            // the drag is the delayed one sent below, when dragging is already false.
            handler.removeMessages(2);

            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            handler.sendEmptyMessageDelayed(2, 1000L);
        }
    };

    /**
     * Truncates to whole seconds and drops the hour field under an hour: 3725000 ms gives 01:02:05
     * and 65000 ms gives 01:05.
     */
    public static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000L);

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US,
                "%02d:%02d:%02d", hours, minutes, seconds) : String
                .format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String formatPosition(long position) {
        return formatTime(position);
    }

    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    /**
     * Keeps the application context rather than the given one, plus the audio service used to mute
     * during seeks.
     */
    public final boolean init(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        return true;
    }

    /**
     * The popup does not take focus and has no background drawable; android.R.style.Animation
     * stays the animation until setAnimationStyle changes it.
     */
    public final void createPopup() {
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);

        animationStyle = android.R.style.Animation;
    }

    public View inflateController() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so rootView only supplies layout params; in popup mode it is
        // still null on the first call, because setAnchorView replaces it only afterwards.
        return inflater.inflate(R.layout.media_controller, (ViewGroup) rootView, false);
    }

    @Override
    public void onFinishInflate() {
        // rootView is non-null here only through the XML constructor; views built in code are
        // bound in setAnchorView instead.
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * Every view is optional: a missing id leaves the field null, and the other methods check for
     * null before using it. Binding again, as setAnchorView does, replaces the fields and
     * listeners.
     */
    public final void bindViews(View v) {
        playButton = (ImageView) v.findViewById(R.id.iv_live_play);

        if (playButton != null) {
            playButton.requestFocus();
            playButton.setOnClickListener(playClickListener);

        }

        fullScreenButton = (FrameLayout) v.findViewById(R.id.fl_full_screen);
        if (fullScreenButton != null) {
            fullScreenButton.requestFocus();
            fullScreenButton.setOnClickListener(fullScreenClickListener);

        }

        seekBar = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (seekBar != null) {
            if (seekBar instanceof SeekBar) {
                SeekBar seeker = seekBar;
                seeker.setOnSeekBarChangeListener(seekBarListener);
                seeker.setThumbOffset(1);
            }
            // A range of 0–1000 makes progress a per-mille of the duration, which
            // onProgressChanged and updateProgress both rely on.
            seekBar.setMax(1000);
            seekBar.setEnabled(!this.seekDisabled);
        }

        totalTimeView = (TextView) v.findViewById(R.id.tv_live_totalTime);
        currentTimeView = (TextView) v.findViewById(R.id.tv_live_startTime);

    }


    public void setMediaPlayer(IMediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // Refreshes the icon at once when views are already bound.
        updatePlayButton();
    }

    public void setAnchorView(View anchorParent) {
        anchorView = anchorParent;
        if (anchorView == null) {
            // A null anchor makes this instance skip the auto-hide from then on.
            autoHide = false;
        }

        // Popup mode discards any child views and inflates a fresh layout as the popup content at
        // full width, so calling this again replaces the content.
        if (!embedded) {
            removeAllViews();
            View controllerView = inflateController();
            rootView = controllerView;
            popupWindow.setContentView(controllerView);
            popupWindow.setWidth(LayoutParams.FILL_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    public void setAnimationStyle(int style) {
        animationStyle = style;
    }

    public boolean onTrackballEvent(MotionEvent event) {
        show(defaultTimeout);
        return false;
    }

    /**
     * Any touch restarts the hide timer; touches are consumed here, while trackball events return
     * false and pass on.
     */
    public boolean onTouchEvent(MotionEvent event) {
        show(defaultTimeout);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int repeatCount = event.getRepeatCount();
        // Only the first press of the headset hook, play/pause or space key toggles playback; held
        // repeats fall through to the last branch.
        if ((repeatCount == 0) && (event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE))) {
            togglePlayback();
            show(defaultTimeout);
            if (playButton != null) {
                playButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop only pauses, and the key is consumed even when nothing was playing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayButton();
            }
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) {
            hide();
            return true;
        } else {
            // Any other key keeps the controller up and is then dispatched normally.
            show(defaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    public final void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            // Resuming clears dragging and restarts the progress loop, which may have stopped
            // while paused or dragging.
            dragging = false;
            handler.sendEmptyMessage(2);
            mediaPlayer.start();
        }

        updatePlayButton();
    }

    public void show() {
        show(defaultTimeout);
    }

    @SuppressLint("NewApi")
    public void show(int timeout) {

        // When already showing, the views stay visible and only the progress loop and the hide
        // timer below are refreshed.
        if (!showing) {

            if (anchorView != null) {
                // The system UI flag is set only when the anchor is attached to a window and on
                // API 14 or newer.
                if (anchorView.getWindowToken() != null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        anchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                    }
                }
            }

            if (playButton != null) {
                playButton.requestFocus();
            }

            // Only ever disables the play button, for players whose canPause returns false.
            updatePlayButtonEnabled();

            if (this.embedded) {
                setVisibility(VISIBLE);
            } else {
                int[] location = new int[2];
                Rect anchorRect = null;
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    // Shows at the bottom of the anchor's window, offset to the anchor's left
                    // screen edge; only anchorRect.left is used.
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // With no anchor, location stays at 0,0, so the popup sits at the left of
                    // rootView's window.
                    anchorRect = new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            showing = true;

            if (onShownListener != null)
                onShownListener.onShown();
        } else {
            showing = true;
        }

        updatePlayButton();

        // Restarts the progress loop; during a drag updateProgress returns early and the loop
        // stops again.
        handler.sendEmptyMessage(2);

        // A timeout of 0, or a null anchor, leaves the controller up until hide is called. Any
        // other value replaces an earlier pending hide.
        if (timeout != 0 && autoHide) {
            handler.removeMessages(fadeOut);
            handler.sendMessageDelayed(handler.obtainMessage(fadeOut), timeout);
        }
    }

    /**
     * Once views are bound, a player must be set, because the icon follows isPlaying.
     */
    public final void updatePlayButton() {
        if ((rootView == null) || (playButton == null)) {
            return;
        }

        if (mediaPlayer.isPlaying())
            playButton.setImageResource(R.drawable.icon_live_pause);
        else
            playButton.setImageResource(R.drawable.icon_live_play);
    }

    public final void updatePlayButtonEnabled() {
        try {
            if ((playButton != null) && (mediaPlayer != null) && (!mediaPlayer.canPause())) {
                playButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * Returns the position for the handler's tick alignment, or 0 with no player or during a drag.
     * For example, position 90000 of 360000 sets progress 250, and a 40 percent buffer sets
     * secondary progress 400. A duration of 0 or less leaves the thumb in place.
     */
    public final long updateProgress() {
        if ((mediaPlayer == null) || (dragging)) {
            return 0L;
        }

        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();

        if (seekBar != null) {
            if (duration > 0L) {
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }

        // Caches the duration that the seek bar listener uses to turn progress into milliseconds.
        this.duration = duration;

        if (totalTimeView != null)
            totalTimeView.setText(formatTime(this.duration));
        if (currentTimeView != null)
            currentTimeView.setText(formatTime(position));

        return position;
    }

    /**
     * Does nothing when already hidden. An IllegalArgumentException from removal is logged and
     * swallowed so the state still becomes hidden; a queued fadeOut stays, but finds showing
     * false.
     */
    public void hide() {
        if (showing) {
            if (anchorView != null) {
                int sdkInt = Build.VERSION.SDK_INT;
            }
            try {
                handler.removeMessages(2);

                if (this.embedded)
                    setVisibility(GONE);
                else
                    popupWindow.dismiss();
            } catch (IllegalArgumentException ex) {
                Logger.d(TAG, "MediaController already removed");
            }
            showing = false;

            if (onHiddenListener != null)
                onHiddenListener.onHidden();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public static abstract interface OnShownListener {
        public abstract void onShown();
    }

    public static abstract interface OnHiddenListener {
        public abstract void onHidden();
    }

    /**
     * Fired by the full-screen button's click listener.
     */
    public static abstract interface OnFullScreenListener {
        public abstract void onFullScreen();
    }


    /**
     * The seek bar stays disabled when seekDisabled is set, and updatePlayButtonEnabled can
     * disable the play button again right after enabling it, for players that cannot pause.
     */
    public void setEnabled(boolean enabled) {

        if (playButton != null) {
            playButton.setEnabled(enabled);
        }
        if (seekBar != null) {
            if (!this.seekDisabled) {
                seekBar.setEnabled(enabled);
            }
        }

        updatePlayButtonEnabled();
        super.setEnabled(enabled);
    }

    /**
     * Steps back 5000 ms from the current position, refreshes the bar at once and restarts the
     * hide timer.
     */
    private OnClickListener mRewListener = new OnClickListener() {
        public void onClick(View v) {
            long pos = mediaPlayer.getCurrentPosition();
            pos -= 5000L; // milliseconds
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(getDefaultTimeout());
        }
    };

    /**
     * Steps forward 15000 ms, then refreshes and restarts the hide timer the same way as the
     * rewind listener.
     */
    private OnClickListener mFfwdListener = new OnClickListener() {
        public void onClick(View v) {
            long pos = mediaPlayer.getCurrentPosition();
            pos += 15000L; // milliseconds
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(getDefaultTimeout());
        }
    };

}
