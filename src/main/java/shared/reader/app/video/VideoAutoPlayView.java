package shared.reader.app.video;

/**
 * The page of a video list, as its adapter asks it whether a row's video may start by itself.
 */
public interface VideoAutoPlayView {

    boolean isVideoEnabledForParent();

    boolean isLoadedFlag();

    boolean isPageActive();
}
