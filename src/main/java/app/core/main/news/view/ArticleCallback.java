package app.core.main.news.view;

/**
 * A screen that shows the article audio player: AudioService tells it what is playing, whether
 * it is paused, and how far it has got.
 */
public interface ArticleCallback {

    void initAudioList();

    void showAudio(String title);

    void setPlayerPause(boolean pause);

    void setAudioProgressBar(int progress);

    void setAudioProgressBarMax(int max);

    void stopandKillAudio();
}
