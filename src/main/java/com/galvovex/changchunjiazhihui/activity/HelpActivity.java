/*
 * Full-screen welcome guide. loadHelpImages builds one ImageView for each drawable named
 * help1..helpN, with N taken from the use_help_num resource, and HelpPagerAdapter shows them in a
 * ViewPager; tapping a page moves to the next one. The page callbacks update the "k/N" hint and
 * fade in and show the finish button near and on the last page, and that button opens HomeActivity
 * with this activity's extras. When launched with isTuiS, it first opens the pushed article whose
 * URL and title were put into the static tuiSURL and title fields. A static weak reference lets
 * other code finish this activity without keeping it in memory.
 */
package com.galvovex.changchunjiazhihui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.changchunjiazhihui.BaseActivity;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.home.ui.HomeActivity;
import com.galvovex.changchunjiazhihui.newsdetail.NewsDetailService;
import com.galvovex.changchunjiazhihui.view.BitmapData;

import common.helper.util.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//欢迎页
public class HelpActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    public TextView hintView;
    public Button finishButton;
    public ViewPager viewPager;
    /**
     * The size of pageViews taken right after loading; it is the denominator of the hint text.
     */
    public int pageCount;
    public List<View> pageViews;
    public Drawable borderDrawable;
    public boolean isTuiS = false;
    public static String tuiSURL ="";
    public static String title;//推送的标题

    //帮助页图片
    public ArrayList<Integer> helpImageIds = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //设置系统UI可见性
        View decorView = getWindow().getDecorView();
        // These flags hide the navigation bar only until the user touches the screen, after which
        // the system shows it again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.help_main);
        readerApp = (ReaderApplication) this.getApplication();
        getApplicationContext();
        // Any exception while reading the launch intent is printed and swallowed, so the view
        // setup below still runs.
        try {
            //设置推送状态
            getIntent().getBooleanExtra("isRight", false);
            isTuiS = getIntent().getBooleanExtra("isTuiS", false);
            if (isTuiS) {
                openTuiSArticle();
                isTuiS=false;
            }

            getIntent().getBooleanExtra("isFromGeTui", false);
            getIntent().getStringExtra("getui_title");
            getIntent().getIntExtra("theNewsID", -1);
            getIntent().getExtras().getInt("currentCounter");
        } catch (Exception e) {
            e.printStackTrace();
        }

        hintView = (TextView) findViewById(R.id.hint);
        pageViews = new ArrayList<View>();
        //加载引导页图片
        loadHelpImages();
        // Must follow loadHelpImages; before it the list is empty and the count would be 0.
        pageCount = pageViews.size();

        // One shared drawable instance; onPageScrolled changes its alpha to fade the finish
        // button's border.
        borderDrawable = getResources().getDrawable(R.drawable.help_coming_border_bg);

        finishButton = (Button)findViewById(R.id.imgbutton_help_finish);

        viewPager = (ViewPager)findViewById(R.id.pager);

        HelpPagerAdapter pagerAdapter = new HelpPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(this);

        // Forwards the original extras, or an empty bundle, to HomeActivity; this activity is not
        // finished here.
        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle;
                bundle = getIntent().getExtras();
                if (bundle == null)
                    bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // A WeakReference lets the activity be garbage-collected after it is destroyed, even
        // though the field holding it is static.
        activityRef = new WeakReference<HelpActivity>(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing when no instance was created or when it has already been collected.
     */
    public static void finishHelpActivity() {
        if (activityRef != null && activityRef.get() != null)
            activityRef.get().finish();
    }

    public static WeakReference<HelpActivity> activityRef;

    /**
     * Serves the prebuilt pageViews list; each page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    public class HelpPagerAdapter extends PagerAdapter {
        public HelpPagerAdapter() {
        }

        @Override
        public int getCount() {
            return (pageViews != null) ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(View v, int position) {
            ((ViewPager)v).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View v, int position, Object arg2) {
            ((ViewPager)v).removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View v, Object arg1) {
            return v == arg1;
        }

        @Override
        public void startUpdate(View v) {
            v.postInvalidate();
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Passed to ImageLoader.loadImage. A message with what 1 carries a BitmapData under "bitmap"
     * and sets that bitmap on its image view on the main thread that created this handler.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle data = msg.getData();
                BitmapData bitmapData = data.getParcelable("bitmap");
                bitmapData.imageView.setImageBitmap(bitmapData.bitmap);
            }
        }
    };

    @SuppressLint("InlinedApi")
    public final void loadHelpImages() {

        // For example, use_help_num 3 looks up the drawables help1, help2 and help3.
        int imageCount = getResources().getInteger(R.integer.use_help_num);

        for(int i = 1; i <= imageCount; i++) {
            int imageId = getResources().getIdentifier("help" + i,  "drawable", getPackageName());
            helpImageIds.add(imageId);
        }

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        for(int i = 0; i < helpImageIds.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(linearLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(this, handler, helpImageIds.get(i), 1, imageView);
            // The tag stores the page index so onClick can read it back.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            pageViews.add(imageView);
        }
    }

    @Override
    public void onClick(View v) {

        // Tapping page 0 moves to page 1; on the last page the next index is out of range and
        // goToNextPage does nothing.
        int position = (Integer) v.getTag();

        goToNextPage(position);
    }

    public final void goToNextPage(int currentPosition) {
        int nextPostion = currentPosition + 1;
        if(nextPostion >= 0 && nextPostion < helpImageIds.size())
        viewPager.setCurrentItem(nextPostion);
    }

    @Override
    public void onPageSelected(int arg0) {
        // Positions start at 0, so the first page shows "1/N".
        hintView.setText((arg0 + 1) + "/" + pageCount);
    }

    /**
     * Written by onPageScrolled; it stays -1 until the first scroll callback, so the settle check
     * cannot match before then.
     */
    public int currentPage = -1; //保存当前页

    @Override
    public void onPageScrollStateChanged(int arg0) {

        // When scrolling settles, the button shows only if the last recorded position is the final
        // page; with 4 images that is index 3.
        if(arg0 == ViewPager.SCROLL_STATE_IDLE) { //页面停止滑动
            if(currentPage == helpImageIds.size() - 1) //当前是引导页的最后一页
                finishButton.setVisibility(View.VISIBLE);
            else
                finishButton.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageScrolled(int arg0, float arg1, int arg2) {

        // While moving from the second-last page, arg1 (the 0..1 offset toward the last page)
        // drives the fade. An offset of 0.5 gives alpha 127 for both the border and the text.
        if(helpImageIds.size() > 1 && arg0 == helpImageIds.size() - 2) { //应该显示最后一页按钮的时候
            if( arg0 >= helpImageIds.size() -2 -0.5)
                finishButton.setVisibility(View.VISIBLE);
            int alpha = (int) (arg1 * 255);
            borderDrawable.setAlpha(alpha);
            finishButton.setTextColor(Color.argb(alpha, 255, 255, 255));
            finishButton.setBackgroundDrawable(borderDrawable);
        }

        // Once the last page itself is reported, the button is made fully opaque.
        if(helpImageIds.size() > 0 && arg0 == helpImageIds.size() - 1) { //当前是启动页的最后一页
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setAlpha(1);
        }

        // With a single image there is no page to swipe to, so the button is given its full white
        // text, border and opacity.
        if(helpImageIds.size() == 1) { //只有一张引导页
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setTextColor(Color.rgb(255, 255, 255));
            finishButton.setBackgroundDrawable(borderDrawable);
            finishButton.setAlpha(1);
        }

        currentPage = arg0;
    }

    // 打开推送文章
    public final void openTuiSArticle() {
        if (!tuiSURL.equals("") && tuiSURL != null) {
            // The fileId is everything after the first '=': "detail?fileId=123" gives "123". With
            // no '=', indexOf returns -1, so the whole URL is kept.
            String fileId = tuiSURL.substring(tuiSURL.indexOf("=") + 1);
            Bundle bundle = new Bundle();
            bundle.putString("fileId", fileId);
            bundle.putString("imageUrl", "");
            // Apart from the column id, the title and the URL, every extra is a fixed value for a
            // single-article detail view.
            bundle.putString("columnId", readerApp.thisColumnID + "");
            bundle.putInt("totalCounter", 1);
            bundle.putInt("currentID", 0);
            bundle.putInt("thisParentColumnId", 0);
            bundle.putString("thisParentColumnName", "");
            bundle.putString("theTitle", title);
            bundle.putString("theAbstract", title);
            bundle.putString("theShareUrl", "");
            bundle.putString("theContentUrl",tuiSURL);
            bundle.putBoolean("isCollect", false);
            bundle.putBoolean("isTuiS", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewsDetailService.NewsDetailActivity.class);
            startActivity(intent);
        }
    }
}
