// Stand-in for the Aliyun player view kit's control bars (com.aliplayer.model), which no registry
// serves: a title bar (back button, title, mute mark) and a control bar (play/pause, full screen)
// over the player; AliyunVodPlayerView shows and hides it on a tap and handles its buttons.
package com.aliplayer.model.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;

public class ControlView extends FrameLayout {
    public interface OnControlHideShowListener {
        void onControlHideShow(boolean show);
    }

    public interface OnBackClickListener {
        void onClick();
    }

    private final LinearLayout titleBar, controlBar;
    private final TextView back, title, mute, play, screen;
    private boolean titleBarCanShow = true, controlBarCanShow = true;
    private OnControlHideShowListener hideShowListener;
    private OnBackClickListener backListener;

    public ControlView(Context context) {
        super(context);
        titleBar = bar(Gravity.TOP);
        controlBar = bar(Gravity.BOTTOM);
        back = button(titleBar, "返回");
        title = button(titleBar, "");
        mute = button(titleBar, "静音");
        play = button(controlBar, "播放");
        screen = button(controlBar, "全屏");
        mute.setVisibility(GONE);
        back.setOnClickListener(v -> {
            if (backListener != null) backListener.onClick();
        });
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(0x99000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView button(LinearLayout bar, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        bar.addView(view);
        return view;
    }

    public void setTitleTxt(String text) {
        title.setText(text);
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
        titleBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        controlBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setMute(boolean muted) {
        mute.setVisibility(muted ? VISIBLE : GONE);
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        screen.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    }

    public void setPlaying(boolean playing) {
        play.setText(playing ? "暂停" : "播放");
    }

    public void setOnPlayClickListener(OnClickListener listener) {
        play.setOnClickListener(listener);
    }

    public void setOnScreenModeClickListener(OnClickListener listener) {
        screen.setOnClickListener(listener);
    }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) {
        hideShowListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backListener = listener;
    }

    public void show() {
        titleBar.setVisibility(titleBarCanShow ? VISIBLE : GONE);
        controlBar.setVisibility(controlBarCanShow ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        if (hideShowListener != null) hideShowListener.onControlHideShow(true);
    }

    public void hide(ViewAction.HideType type) {
        setVisibility(GONE);
        if (hideShowListener != null) hideShowListener.onControlHideShow(false);
    }
}
