// Stand-in for the Pili player's video view (com.pili.pldroid.player), which no registry serves. The
// Pili engine is not rebuilt: the view hands the path on to Android's MediaPlayer, drawing on its
// TextureView, and reports to the Pili listeners: rendering start (info 3) when playback first
// starts, buffering, video size, seek, completion, and errors in Pili's codes (-2 could not open,
// -3 network, -1 other). The buffering indicator shows until the source is ready; the media
// controller shows on a tap.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0, ASPECT_RATIO_FIT_PARENT = 1, ASPECT_RATIO_PAVED_PARENT = 2,
            ASPECT_RATIO_16_9 = 3, ASPECT_RATIO_4_3 = 4;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView texture;
    private MediaPlayer player;
    private Surface surface;
    private AVOptions options = new AVOptions();
    private View bufferingIndicator;
    private IMediaController controller;
    private String path;
    private boolean prepared, playWhenPrepared, rendered, screenOnWhilePlaying;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT, videoWidth, videoHeight, bufferPercent;
    private PLOnInfoListener infoListener;
    private PLOnBufferingUpdateListener bufferingListener;
    private PLOnVideoSizeChangedListener sizeListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnSeekCompleteListener seekListener;

    private final Runnable timeout = () -> {
        if (player != null && !prepared) error(-3);
    };

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texture = new TextureView(context);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                surface = new Surface(st);
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (player != null) player.setSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
        controller.setEnabled(prepared);
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        completionListener = l;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener l) {
        seekListener = l;
    }

    public void setScreenOnWhilePlaying(boolean on) {
        screenOnWhilePlaying = on;
    }

    public void setVideoPath(String path) {
        this.path = path;
        stopPlayback();
        rendered = false;
        player = new MediaPlayer();
        if (surface != null) player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            handler.removeCallbacks(timeout);
            prepared = true;
            showBuffering(false);
            if (controller != null) controller.setEnabled(true);
            if (playWhenPrepared) start();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                showBuffering(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
            }
            if (infoListener != null && what != MEDIA_INFO_VIDEO_RENDERING_START) infoListener.onInfo(what, extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            if (bufferingListener != null) bufferingListener.onBufferingUpdate(percent);
        });
        player.setOnVideoSizeChangedListener((mp, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            requestLayout();
            if (sizeListener != null) sizeListener.onVideoSizeChanged(w, h);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (seekListener != null) seekListener.onSeekComplete();
        });
        player.setOnCompletionListener(mp -> {
            setKeepScreenOn(false);
            if (completionListener != null) completionListener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error(extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT ? -3 : -1);
            return true;
        });
        showBuffering(true);
        try {
            player.setDataSource(path);
            handler.postDelayed(timeout, options.getInteger("timeout", 10000));
            player.prepareAsync();
        } catch (Exception e) {
            error(-2);
        }
    }

    private void error(int code) {
        stopPlayback();
        if (errorListener != null) errorListener.onError(code);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void start() {
        if (player == null) {
            if (path != null) setVideoPath(path);
            playWhenPrepared = player != null;
            return;
        }
        playWhenPrepared = true;
        if (!prepared) return;
        player.start();
        if (screenOnWhilePlaying) setKeepScreenOn(true);
        // Reported once per source at the first start() after preparing, which can come before any
        // frame is drawn; Pili reports it when the first frame is rendered.
        if (!rendered) {
            rendered = true;
            if (infoListener != null) infoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        playWhenPrepared = false;
        if (prepared && player.isPlaying()) player.pause();
        setKeepScreenOn(false);
    }

    public void stopPlayback() {
        handler.removeCallbacks(timeout);
        if (player != null) player.release();
        player = null;
        prepared = false;
        playWhenPrepared = false;
        bufferPercent = 0;
        setKeepScreenOn(false);
        if (controller != null) controller.setEnabled(false);
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public boolean isLooping() {
        return player != null && player.isLooping();
    }

    @Override
    public long getDuration() {
        return prepared ? Math.max(0, player.getDuration()) : 0;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (prepared) player.seekTo((int) position);
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return getDuration() > 0;
    }

    @Override
    public boolean canSeekForward() {
        return getDuration() > 0;
    }

    public void setDisplayOrientation(int degrees) {
        texture.setRotation(degrees);
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = r - l, h = b - t;
        float ratio = aspectRatio == ASPECT_RATIO_16_9 ? 16 / 9f : aspectRatio == ASPECT_RATIO_4_3 ? 4 / 3f
                : videoWidth > 0 && videoHeight > 0 ? videoWidth / (float) videoHeight : 0;
        if (ratio <= 0 || w <= 0 || h <= 0) return;
        int vw, vh;
        if (aspectRatio == ASPECT_RATIO_ORIGIN) {
            vw = Math.min(w, videoWidth);
            vh = Math.min(h, videoHeight);
        } else if (aspectRatio == ASPECT_RATIO_PAVED_PARENT ? w / (float) h < ratio : w / (float) h > ratio) {
            vh = h;
            vw = Math.round(h * ratio);
        } else {
            vw = w;
            vh = Math.round(w / ratio);
        }
        texture.layout((w - vw) / 2, (h - vh) / 2, (w + vw) / 2, (h + vh) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (controller == null) return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        }
        return true;
    }
}
