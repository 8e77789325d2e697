/*
 * Reads the caller's extras into three fields: mediaType, maxNum and selectedPaths. Every way of
 * choosing then edits selectedPaths and calls updateFinishButton: grid ticks in picture mode, the
 * single tick in video mode, or a camera photo. finishWithSelection is the one exit that returns a
 * result. It reads selectedPaths and, for a video, first writes thumbnails with saveThumbnail. A
 * camera photo skips the grid: once the camera returns, the page finishes at once with the photo
 * added.
 */
package com.galvovex.changchunjiazhihui.common.multiplechoicealbun;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.changchunjiazhihui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.album.adapter.AlbumGridAdapter;
import app.album.model.AlbumFolder;
import app.album.model.MediaStoreHelper;
import base.util.StorageUtils;
import lib.util.ToastUtils;

/**
 * Picks pictures ("whoCalled" "picture": up to "selectedImgNum", 9 if not given, starting from
 * those in "dataList", one album at a time or all of them, or a new photo) or one video ("video").
 * Done hands back "mediaType", the chosen paths in "dataList" and, for a video, its thumbnail in
 * "videoThumbnails".
 */
public class AlbumActivity extends AppCompatActivity {

    public static final int CODE_CAMERA = 1;

    public String mediaType;
    public int maxNum;
    public ArrayList<String> selectedPaths;
    public ArrayList<String> videoThumbnails = new ArrayList<>();
    public List<AlbumFolder> folders;
    public AlbumGridAdapter adapter;
    public GridView gridView;
    public Button finishButton;
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Without extras an empty Bundle stands in, so every read below falls back to its default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Any value other than "video", a missing one included, gives picture mode.
        mediaType = "video".equals(extras.getString("whoCalled")) ? "video" : "picture";
        // A video is always picked alone; for pictures a missing count gives 9.
        maxNum = "video".equals(mediaType) ? 1 : extras.getInt("selectedImgNum", 9);
        // This is a copy of the caller's list, so ticks and unticks never change the Intent's own
        // extras.
        selectedPaths = extras.getStringArrayList("dataList") != null
                ? new ArrayList<>(extras.getStringArrayList("dataList")) : new ArrayList<String>();

        gridView = (GridView) findViewById(R.id.album_gridview);
        finishButton = (Button) findViewById(R.id.album_finish_btn);
        findViewById(R.id.album_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult hands the caller the default RESULT_CANCELED, so
                // nothing of this session's selection goes back.
                finish();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });

        Spinner folderSpinner = (Spinner) findViewById(R.id.album_folder_spinner);
        // Video mode has no album choice: the spinner is hidden and the grid lists every video
        // found.
        if ("video".equals(mediaType)) {
            folderSpinner.setVisibility(View.GONE);
            ArrayList<String> videos = queryVideoPaths();
            adapter = new AlbumGridAdapter(this, this, videos, selectedPaths, true, maxNum, false);
            // The videos' own paths double as the grid's thumbnail paths.
            adapter.thumbPaths = videos;
            adapter.setCheckListener(new AlbumGridAdapter.ItemCheckListener() {
                @Override
                public void onItemChecked(CheckBox checkBox, int position, String path, boolean isChecked, String thumbPath) {
                    // Clearing before adding keeps at most one video chosen; unticking leaves the
                    // list empty.
                    selectedPaths.clear();
                    if (isChecked) {
                        selectedPaths.add(path);
                    }
                    // This asks the grid to rebind its items, so their ticks can follow the new
                    // one-item list.
                    adapter.notifyDataSetChanged();
                    updateFinishButton();
                }
            });
        } else {
            // Picture mode opens on every image on the device, before any album is picked.
            adapter = new AlbumGridAdapter(this, this, MediaStoreHelper.queryImagePaths(this), selectedPaths, false, maxNum, true);
            adapter.setCameraListener(new AlbumGridAdapter.CameraClickListener() {
                @Override
                public void onCameraClick() {
                    takePhoto();
                }
            });
            folders = MediaStoreHelper.queryAlbums(this);
            folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folders));
            folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // folders is the same list handed to the spinner, so a position picks the
                    // matching album.
                    showFolder(folders.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        adapter.setSelectListener(new AlbumGridAdapter.SelectListener() {
            @Override
            public void onItemSelected(CheckBox checkBox, int position, String path, boolean isChecked) {
                // An untick removes the path. A tick past the limit is undone on the box and shown
                // as a toast, and the list stays as it was. For example, with maxNum 9 and 9
                // chosen, a tenth tick is reverted.
                if (!isChecked) {
                    selectedPaths.remove(path);
                } else if (selectedPaths.size() >= maxNum) {
                    checkBox.setChecked(false);
                    ToastUtils.show(AlbumActivity.this, getString(R.string.album_select_max, maxNum));
                } else {
                    selectedPaths.add(path);
                }
                updateFinishButton();
            }

            @Override
            public void onItemDeselected(CheckBox checkBox, int position, String path, boolean isChecked) {
                // Whatever its name says, this callback makes path the only selection.
                selectedPaths.clear();
                selectedPaths.add(path);
                adapter.notifyDataSetChanged();
                updateFinishButton();
            }
        });
        gridView.setAdapter(adapter);
        // The button shows the starting count at once. For example, two paths in "dataList" with
        // the default limit go to the string as 2 and 9.
        updateFinishButton();
    }

    /** The pictures of one album, or of all of them for the album without an id. */
    public void showFolder(AlbumFolder folder) {
        // An album with a null id stands for all images.
        ArrayList<String> paths = folder.getId() == null ? MediaStoreHelper.queryImagePaths(this)
                : MediaStoreHelper.queryImagePathsByBucket(this, folder.getId());
        // selectedPaths goes along with each new folder's paths.
        adapter.updateData(paths, selectedPaths, true);
    }

    public ArrayList<String> queryVideoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Only the file path column is read, newest videos first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path, or whose file no longer exists, are left out.
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        // A null cursor gives an empty list.
        return paths;
    }

    public void updateFinishButton() {
        finishButton.setText(getString(R.string.album_finish, selectedPaths.size(), maxNum));
    }

    public void takePhoto() {
        // The same limit as the grid: with maxNum 9 and 9 chosen, the camera is not opened.
        if (selectedPaths.size() >= maxNum) {
            ToastUtils.show(this, getString(R.string.album_select_max, maxNum));
            return;
        }
        // The name comes from the current time in milliseconds, so each shot gets its own file in
        // the image folder.
        cameraFile = new File(StorageUtils.getImageDir(this), System.currentTimeMillis() + ".jpg");
        StorageUtils.handleNewSdk();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to cameraFile rather than returning it in the result
        // Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or a missing file, changes nothing and leaves the page open.
        if (requestCode == CODE_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // No limit check here, since takePhoto refused when the list was already full.
            selectedPaths.add(cameraFile.getPath());
            finishWithSelection();
        }
    }

    public void finishWithSelection() {
        Bundle result = new Bundle();
        result.putString("mediaType", mediaType);
        result.putSerializable("dataList", selectedPaths);
        if ("video".equals(mediaType)) {
            // Clearing first keeps repeated calls from piling up entries, so there is one
            // thumbnail per chosen path in the same order.
            videoThumbnails.clear();
            for (String path : selectedPaths) {
                videoThumbnails.add(saveThumbnail(path));
            }
            result.putSerializable("videoThumbnails", videoThumbnails);
        }
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }

    /** A frame of the video, saved as a JPEG in the cache; "" when none could be had. */
    public String saveThumbnail(String videoPath) {
        // A null frame, such as for an unreadable file, gives "" in place of a path.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return "";
        }
        // The name is the video's file name plus "_thumb.jpg", so /a/clip.mp4 gives
        // clip.mp4_thumb.jpg. Two same-named videos in different folders share one cache file.
        File file = new File(getCacheDir(), new File(videoPath).getName() + "_thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            // A write failure also gives "", so the caller's list still holds one entry per video.
            return "";
        }
    }
}
