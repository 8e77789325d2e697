/*
 * Decodes the file at the incoming path and cancels at once when it cannot be decoded. Otherwise
 * it crops and shows the square, and the confirm click writes it as JPEG into the app cache and
 * returns that file's path.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.changchunjiazhihui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clips the picture at the extra "picturePath" to its centre square for a head picture; confirming
 * saves the clip and hands its path back in the extra "clip_img".
 */
public class SelectPictureActivity extends AppCompatActivity {

    public Bitmap clipped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("picturePath"));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 1200×800 picture gives side 800, x = (1200−800)/2 = 200
        // and y = 0.
        clipped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        ((ImageView) findViewById(R.id.img_clip_picture)).setImageBitmap(clipped);
        findViewById(R.id.btn_clip_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time in the name keeps each confirm's file apart from earlier clips.
                File clip = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(clip)) {
                    clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // A failed write ends the screen cancelled, so no path is handed back.
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("clip_img", clip.getAbsolutePath()));
                finish();
            }
        });
    }
}
