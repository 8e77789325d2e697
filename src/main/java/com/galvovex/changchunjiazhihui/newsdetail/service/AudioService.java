/*
 * Bound service that plays a playlist of audio items through one static `MediaPlayer`. Clients get
 * the instance through `LocalBinder`, register `ArticleCallback` listeners, fill the playlist and
 * call `playItem`. `playItem` goes through `prepareSource`, which resets the player and prepares
 * it asynchronously. When prepared, it starts playback and begins `progressUpdater`, which pushes
 * the position and duration to every listener every 100 ms. When an item completes, the next item
 * in the list plays; otherwise `killAudio` clears the state and stops the service.
 * `pauseIfPlaying` and `resumePlayback` form a pair around the `wasPlaying` flag.
 */
package com.galvovex.changchunjiazhihui.newsdetail.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;

import app.news.api.AudioInfo;
import app.core.main.news.view.ArticleCallback;
import app.common.DateUtils;
import lib.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    static {
        String tag = ReaderApplication.getInstace().packageName + ".newsdetail.service." + AudioService.class.getSimpleName();
    }
	
    // Binder given to clients
    public final IBinder binder = new LocalBinder();
    /**
     * List order decides which item plays next on completion. Items are matched by id.
     */
    public ArrayList<AudioInfo> playlist;
    /**
     * Static so `getMediaPlayer` and `progressUpdater` can reach it. Each `onCreate` replaces it
     * with a new player.
     */
    public static MediaPlayer mediaPlayer;
	public static NewsDetailResponse newsDetail;
    /**
     * `addListener` and `removeListener` synchronize on the service. Every playback change
     * notifies all listeners in insertion order.
     */
    public volatile LinkedList<ArticleCallback> listeners;
    public AudioInfo currentItem;
	public HashMap<String, String> newsDetailInfo;
	/**
	 * Holds the "mm:ss" text of the last prepared item's duration.
	 */
	public static String durationText;


    /**
     * Set only by `pauseIfPlaying`, and read by `resumePlayback` to decide whether to restart.
     */
    public boolean wasPlaying = false;


    public AudioInfo getCurrentItem() {
        return currentItem;
    }


	public HashMap<String, String> getNewsDetailInfo() {
		return newsDetailInfo;
	}

	public void setNewsDetailInfo(HashMap<String, String> kv) {
		newsDetailInfo = kv;
	}
	

    /**
     * Returns the running instance directly, so it only works for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public AudioService getService() {
            // Return this instance so clients can call public methods
            return AudioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The player is created here, not at field initialization, and routes completion and errors
     * back to this service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        listeners = new LinkedList<ArticleCallback>();
        playlist = new ArrayList<AudioInfo>();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // `START_NOT_STICKY` tells the system not to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pending progress updates are removed first, so none runs against the released player.
        handler.removeCallbacks(progressUpdater);
        try {
            if (mediaPlayer.isPlaying()){
                mediaPlayer.reset();
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listeners.clear();
        playlist.clear();
    }

    /**
     * Example: with playlist [a, b, c], completing b plays c. Completing c, or an item no longer
     * in the list, calls `killAudio`.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Play the next item of the playlist; stop when there is none
        for (int i = 0 ; i < playlist.size(); i++) {
            if (playlist.get(i).getId().equals(currentItem.getId())) {
                if (i + 1 < playlist.size()) {
                    playItem(playlist.get(i + 1).getId());
                    return;
                }
            }
        }
        killAudio();
    }


    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    /**
     * Returning true marks the error as handled, so the player does not also call `onCompletion`.
     * The reset leaves it idle.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != null){
            mp.reset();
        }
        return  true;
    }


    public synchronized  void addListener(ArticleCallback articleCallback) {
        // Duplicates are detected with `equals`, so a listener registered twice is notified once.
        if (listeners.contains(articleCallback) == false) {
            listeners.add(articleCallback);
        }
    }

    public synchronized  void removeListener(ArticleCallback articleCallback) {
        listeners.remove(articleCallback);
    }


    public static LinkedList<ArticleCallback> getListeners(AudioService service) {
        return service.listeners;
    }

    /**
     * Replaces the contents in place without the id check that `addToPlaylist` makes.
     */
    public void setPlaylist(ArrayList<AudioInfo> newPlayList) {
        playlist.clear();
        playlist.addAll(newPlayList);
    }


    /**
     * Linear scan by id; an item whose id is already present is ignored.
     */
    public void addToPlaylist(AudioInfo newItem) {
        boolean found = false;
        for (int i = 0 ; i < playlist.size();i++) {
            if (playlist.get(i).getId().equals(newItem.getId())) {
                found = true;
                break;
            }
        } //end for loop

        if (found == false) {
            playlist.add(newItem);
        }
    }

    public void resetPlayer() {
        if (mediaPlayer != null) mediaPlayer.reset();
    }

    /**
     * Created while the service object is built, so its callbacks run on that thread's looper.
     */
    public Handler handler = new Handler();

    /**
     * An unknown id does nothing. Playback itself starts later, in `onPrepared`. Listeners are
     * told at once: progress reset to 0, the title shown, and `setPlayerPause(true)`, the value
     * also sent whenever playback starts.
     */
    public void playItem(String itemId){
        for (int i = 0 ; i < playlist.size();i++) {
            if (playlist.get(i).getId().equals(itemId)) {
                currentItem = playlist.get(i);
                prepareSource(currentItem.getUrl());
                for (final ArticleCallback callback : listeners) {
                    callback.initAudioList();
                    callback.setAudioProgressBar(0);
                    callback.showAudio(currentItem.getTitle());
                    callback.setPlayerPause(true);
                }
                break ;
            }
        } //end for loop
    }


    /**
     * Records whether audio was playing before pausing, so a later `resumePlayback` restarts only
     * in that case.
     */
    public void pauseIfPlaying() {
        if (mediaPlayer.isPlaying()){
            wasPlaying = true;
            mediaPlayer.pause();
        }
        else{
            wasPlaying = false;
        }
    }


    /**
     * Without a current item nothing happens, even if the player is playing. Listeners get `false`
     * after a pause and `true` after a start.
     */
    public void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            if (currentItem != null) {
                mediaPlayer.pause();
                for (final ArticleCallback callback : listeners) {
                    callback.showAudio(currentItem.getTitle());
                    callback.setPlayerPause(false);
                }
            }
        }
        else {
            if (currentItem != null) {
                mediaPlayer.start();
                for (final ArticleCallback callback : listeners) {
                    callback.showAudio(currentItem.getTitle());
                    callback.setPlayerPause(true);
                }
            }
        }
    }

    /**
     * If the player is already playing, only the listeners are refreshed.
     */
    public void resumePlayback() {
        if (wasPlaying) {
            if (!mediaPlayer.isPlaying()) {
                if (currentItem != null) {
                    mediaPlayer.start();
                    for (final ArticleCallback callback : listeners) {
                        callback.showAudio(currentItem.getTitle());
                        callback.setPlayerPause(true);
                    }
                }
            } else {
                if (currentItem != null) {
                    for (final ArticleCallback callback : listeners) {
                        callback.showAudio(currentItem.getTitle());
                        callback.setPlayerPause(true);
                    }
                }
            }
        }
    }


    public final void prepareSource(String source) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // After `stop` the player is not playing, so the reset block below always runs.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            if (!mediaPlayer.isPlaying()) {
                // `reset` returns the player to the idle state, which `setDataSource` requires.
                // Pending updates are removed so they do not read the player while it changes.
                handler.removeCallbacks(progressUpdater);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(source);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int duration = getMediaPlayer().getDuration();
                        for (final ArticleCallback callback : listeners) {
                            callback.setAudioProgressBarMax(duration);
                        }
                        // The duration is in milliseconds. A null or "null" result keeps the
                        // previous `durationText`.
                        String mTime = DateUtils.format(duration, "mm:ss");
                        if(mTime!=null&&!"null".equalsIgnoreCase(mTime)) durationText = mTime;
                        mp.start();
                        handler.post(progressUpdater);
                    }
                });
                // Returns at once; `onPrepared` runs when the source is ready. A bad source or an
                // illegal state is only printed, and the player stays reset.
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
	        e.printStackTrace();
        }
    }

    /**
     * Pauses rather than releases. The player is released in `onDestroy` once `stopSelf` takes
     * effect.
     */
    public void killAudio() {
        try{
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();

            handler.removeCallbacks(progressUpdater);

            for (final ArticleCallback callback : listeners) {
                callback.setPlayerPause(false);
                callback.stopandKillAudio();

            }
            currentItem = null;
            // Clearing the current item makes later toggle, resume and refresh calls do nothing
            // until `playItem` runs again.
            playlist.clear();

            stopSelf();
        }catch (Exception e){
            Logger2.error("killAudio", "audio exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

	/**
	 * Re-sends the title and the live playing state to all listeners, for example after a new
	 * listener registers.
	 */
	public void refreshListeners() {
		if (currentItem != null) {
			for (final ArticleCallback callback : listeners) {
				callback.showAudio(currentItem.getTitle());
				callback.setPlayerPause(mediaPlayer.isPlaying());
			}
		}
	}


    // Pushes the playback position to the listeners every 100 ms
    public Runnable progressUpdater = new Runnable(){
		@Override
		public void run(){
            // A failure in a listener or the player is logged and the loop keeps rescheduling. It
            // stops only if logging also throws, or when `removeCallbacks` is called.
            try {
                for( final ArticleCallback callback : AudioService.getListeners(AudioService.this)) {
                    callback.setAudioProgressBar(getMediaPlayer().getCurrentPosition());
                    callback.setAudioProgressBarMax(getMediaPlayer().getDuration());
                }
            } catch (Exception e) {
                try {
	                Logger2.error("updateThread", "updateThread，exception:" + e.getMessage());
                } catch (Exception logError) {
                    Logger2.error("seekBar1","error");
                    return;
                }
            }
			
			try{
				handler.postDelayed(progressUpdater, 100);
			}catch(Exception e){
				Logger2.error("seekBar1","error");
			}
		}
	};
}
