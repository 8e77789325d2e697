/*
 * A preview screen for one picked image that lets the user confirm or cancel deleting it. onCreate
 * takes position, mediaType, path and type from the launching intent, works out toolbarColor from
 * the ThemeData mode, colors the status bar and title bar, and shows the decoded image. The delete
 * button hands the same values back with RESULT_OK and closes the screen. The cancel button only
 * closes it.
 */
package com.galvovex.changchunjiazhihui.util.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import app.common.StringUtils2;
import app.common.BitmapUtils;
import lib.log.Logger2;

public class ImageDelActivity extends AppCompatActivity {
    public ImageView previewImage;

    public int position;
    public String mediaType;
    public String mediaPath;
    public RelativeLayout titleBar;
    /**
     * Casts the static application context to ThemeData when the activity is constructed, so
     * ReaderApplication.applicationContext must already hold a ThemeData by then.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public String type;
    /**
     * Set in onCreate from the theme mode and read by applyStatusBarColor, so it has to be
     * assigned before that call.
     */
    public int toolbarColor;
    /**
     * 设置状态栏颜色
     */
    public void applyStatusBarColor() {

        int barColor = getResources().getColor(R.color.toolbar_status_color);
        // Resource colors work as switches here: if the status bar resource equals theme_color,
        // the run-time toolbarColor is used instead.
        if (barColor == getResources().getColor(R.color.theme_color)) {
            barColor = toolbarColor;
        }
        // 将状态栏字体颜色改变为黑色
        if (barColor == getResources().getColor(R.color.white) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Gray mode takes precedence over the resource choice above, so the bar always ends up
        // grey.
        if (themeData.themeGray == 1) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                //4.1一下的不能用
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            barColor = toolbarColor;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(barColor);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because a window feature can't be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.item_img_del);
        // Mode 1 uses the one_key_grey resource. Mode 0 passes themeData.themeColor (for example
        // "#1E90FF") to Color.parseColor, which throws IllegalArgumentException if the string is
        // malformed. Any other value falls back to theme_color.
        if (themeData.themeGray==1){
            toolbarColor=getResources().getColor(R.color.one_key_grey);
        }
        else if (themeData.themeGray==0){
            toolbarColor = Color.parseColor(themeData.themeColor);
        }
        else{
            toolbarColor=getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        try {
            Intent intent = getIntent();
            // position defaults to -1 when the extra is absent.
            this.position = intent.getIntExtra("position", -1);
            this.mediaType = intent.getStringExtra("mediaType");
            this.mediaPath = intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        // Same equality test as for the status bar: if toolbar_bg matches theme_color, the title
        // bar follows the run-time theme. Otherwise it uses the fixed toolbar_bg, unless gray mode
        // forces grey.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            titleBar.setBackgroundColor(toolbarColor);
        }
        else{
            titleBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1) {
                titleBar.setBackgroundColor(toolbarColor);
            }
        }
        previewImage = (ImageView) findViewById(R.id.image_show);
        if (!StringUtils2.isEmpty(this.mediaPath)) {
            Bitmap bitmap = BitmapUtils.decodeRotatedFile(this.mediaPath);
            Logger2.log("AAA", "AAAA--deleteImage--path:" + this.mediaPath);
            previewImage.setImageBitmap(bitmap);
        }
        findViewById(R.id.group_photo_cancel).setOnClickListener(new
                View.OnClickListener() {
                    public void onClick(View view) {
                        finish();
                    }
                });
        findViewById(R.id.group_photo_del).setOnClickListener(new
                View.OnClickListener() {
                    public void onClick(View view) {
                        delete();
                    }
                });
    }

    /**
     * Returns the values received in onCreate to the caller with RESULT_OK, so the caller can tell
     * which item was confirmed. type is added only when it equals "video".
     */
    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", this.position);
        intent.putExtra("mediaType", this.mediaType);
        intent.putExtra("path", this.mediaPath);
        if (this.type != null && this.type.equals("video")) {
            intent.putExtra("type", this.type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
