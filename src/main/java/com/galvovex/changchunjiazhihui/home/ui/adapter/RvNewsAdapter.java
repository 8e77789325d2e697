/*
 * Shows NewsAdapter's rows inside a RecyclerView, handing counting, view types and row views to
 * one wrapped NewsAdapter. Each RecyclerView holder is an empty FrameLayout. On bind, the frame's
 * current child is passed to NewsAdapter.getView for reuse, and it is swapped only when a
 * different view comes back. Video methods forward to that NewsAdapter's player, and the several
 * pause and reset methods all end in releaseBigPlayer. autoPlayVideo starts playback by clicking
 * the row's own visible play control rather than driving the player directly.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.bean.Column;
import com.galvovex.changchunjiazhihui.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.AppEvents;
import shared.reader.app.video.VideoAutoPlayView;

/**
 * The news list of a RecyclerView page (video columns): each row is the row that NewsAdapter
 * builds for the same data, and the inline player is NewsAdapter's.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public NewsAdapter rows;
    public Column column;
    public String columnId;
    public int columnIndex;
    public ArrayList<NewColumn> columns;
    public boolean hasVideoPlayer;
    public RecyclerView recyclerView;
    public VideoAutoPlayView autoPlayView;
    public boolean autoPlay = true;
    public boolean loadingMore;
    public int displayMode;
    /**
     * Offsets (px) used to decide whether a playing row is still half on screen.
     */
    public int firstVisiblePosition = 0;
    public int playerHeightC = 0;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnType, Column column, String cacheKey) {
        this.context = context;
        this.column = column;
        // A null column gives an empty columnId; otherwise its columnId is turned into text with
        // String.valueOf.
        this.columnId = column == null ? "" : String.valueOf(column.columnId);
        // The wrapped adapter takes cacheKey before column, the reverse of this constructor's
        // order.
        rows = new NewsAdapter(context, dataList, columnType, cacheKey, column);
    }

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnType, Column column, String cacheKey,
                         boolean hasVideoPlayer, RecyclerView recyclerView, VideoAutoPlayView autoPlayView) {
        // Runs the shorter constructor first, so rows exists before the video fields are set. With
        // the shorter form alone, hasVideoPlayer stays false and autoPlayVideo returns at once.
        this(context, dataList, columnType, column, cacheKey);
        this.hasVideoPlayer = hasVideoPlayer;
        this.recyclerView = recyclerView;
        this.autoPlayView = autoPlayView;
    }

    public static Context getContext(RvNewsAdapter adapter) {
        return adapter.context;
    }

    public static Column getColumn(RvNewsAdapter adapter) {
        return adapter.column;
    }

    /**
     * The adapter argument is not read. The cast throws ClassCastException if the application
     * context is not a ThemeData.
     */
    public static ThemeData getThemeData(RvNewsAdapter adapter) {
        return (ThemeData) ReaderApplication.applicationContext;
    }

    public static int getThemeColor(RvNewsAdapter adapter) {
        // An accentColor of 0 counts as unset, so the theme_color resource is used instead; any
        // non-zero value on rows is returned as is.
        return adapter.rows.accentColor != 0 ? adapter.rows.accentColor : adapter.context.getResources().getColor(R.color.theme_color);
    }

    /**
     * Whether a user is signed in, so that a subscription can be sent.
     */
    public static boolean isLoggedIn(RvNewsAdapter adapter) {
        return ReaderApplication.getInstace().isLogins;
    }

    /**
     * Holds the row container. The real row view lives as the frame's only child and may be
     * replaced on each bind.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;

        public RowHolder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }
    }

    /**
     * Adds nothing to NewsAdapter.ViewHolderOneSubRec beyond exposing its constructor under this
     * adapter.
     */
    public static class ViewHolderOneSubRec extends NewsAdapter.ViewHolderOneSubRec {
        public ViewHolderOneSubRec(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read here, so every holder starts as the same empty frame. The type
        // still matters because RecyclerView pools holders by type, so a frame holding one row
        // style is reused only at positions of that same style.
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(frame);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = ((RowHolder) holder).frame;
        // Passing the existing child lets NewsAdapter reuse it as a convertView, so a recycled
        // frame can keep its row view while only the data changes.
        View old = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
        View row = rows.getView(position, old, frame);
        // When getView returns the same view, nothing is re-added. Otherwise the old child is
        // dropped, and a null row leaves the frame empty.
        if (row != old) {
            frame.removeAllViews();
            if (row != null) {
                frame.addView(row);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Copies columns into rows on every count so NewsAdapter counts against the latest list.
        // Until columns is assigned, null is passed.
        rows.columns = columns;
        return rows.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    public void setData(ArrayList<HashMap<String, String>> dataList, String cacheKey) {
        rows.setDataList(dataList, cacheKey);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public AliyunVodPlayerView getVideoPlayer() {
        return rows.getPlayerView();
    }

    public void attachPlayer(AliyunVodPlayerView playerView) {
        rows.setPlayerView(playerView);
    }

    public boolean isPlaying() {
        return rows.isPlayerPlaying();
    }

    /**
     * Starts the video of the row at index when the page lets videos start by themselves.
     */
    public void autoPlayVideo(int index) {
        // Any one of these ends the call: auto-play turned off, no player on the page, no
        // auto-play view, its page not active, or no RecyclerView in which to look up the row.
        if (!autoPlay || !hasVideoPlayer || autoPlayView == null || !autoPlayView.isPageActive() || recyclerView == null) {
            return;
        }
        // Null when the row at index is not laid out, for example when it is scrolled off screen,
        // and then nothing plays.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
        if (holder != null) {
            // Playback starts through the row's own play control, so the row's click handler does
            // the setup. An absent or non-visible control is skipped.
            View play = holder.itemView.findViewById(R.id.controller_stop_play2);
            if (play != null && play.getVisibility() == View.VISIBLE) {
                play.performClick();
            }
        }
    }

    public void autoPlayNext(int index, int scrollState) {
        // Acts only once scrolling has stopped: the current player is released first, then the row
        // at index is started.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            resetVideoHolder();
            autoPlayVideo(index);
        }
    }

    public void handleScrollState(int scrollState) {
        // After a scroll settles, a player that is not playing is released; one that is playing
        // keeps running.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !isPlaying()) {
            rows.releaseBigPlayer();
        }
    }

    public void resetVideoHolder() {
        rows.releaseBigPlayer();
    }

    /**
     * resetVideoHolder, pauseVideo, pauseVideo2 and pausePlayer share this same body, so callers
     * get identical behaviour from each.
     */
    public void pauseVideo() {
        rows.releaseBigPlayer();
    }

    public void pauseVideo2() {
        rows.releaseBigPlayer();
    }

    public void pausePlayer() {
        rows.releaseBigPlayer();
    }

    public void seekVideo(long position) {
        if (rows.getPlayerView() != null) {
            // The long position is narrowed to int for seekTo. The call does nothing while no
            // player is attached to rows.
            rows.getPlayerView().seekTo((int) position);
        }
    }

    public void startHeaderAutoScroll() {
        rows.updateHeaderPlayDelay();
    }

    public void stopHeaderAutoScroll() {
        rows.stopHeaderRoll();
    }

    /**
     * A column subscribed elsewhere: the rows show the new state.
     */
    public void bindSubList(AppEvents.SubAddEvent event) {
        // The event's content is not read. Every row is rebound, so each row's view is rebuilt
        // from the current data.
        notifyDataSetChanged();
    }
}
