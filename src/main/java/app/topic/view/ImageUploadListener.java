/*
 * Declares start, progress and end callbacks for an image compress phase and an upload phase, each
 * phase ending with a string map.
 */
package app.topic.view;

import java.util.HashMap;

public interface ImageUploadListener {

    void onStartCompressImages();

    void onCompressImagesProgress(int current);

    void onEndCompressImages(HashMap<String, String> map);

    void onStartUploadedImages();

    void onUploadImagesProgress(int current);

    void onEndUploadedImages(HashMap<String, String> map);
}
