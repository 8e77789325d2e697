package com.galvovex.changchunjiazhihui.common.multiplechoicealbun;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * One picture or video of the album on its own ("mediaPath"; a video shows its first frame), full
 * screen; a tap closes it.
 */
public class AlbumSingleShowActivity extends AppCompatActivity {

    public ImageView mediaView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaView = new ImageView(this);
        mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaView.setBackgroundColor(Color.BLACK);
        setContentView(mediaView);
        String path = getIntent().getStringExtra("mediaPath");
        if (path != null) {
            Glide.with(this).load(new File(path)).into(mediaView);
        }
        mediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
