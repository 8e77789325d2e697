/*
 * Full-screen pager that shows a list of image URLs or local paths, one page per entry, and
 * returns that list when it closes. The launcher supplies the list and a start index as extras.
 * handleExtras stores them, and initData builds one fragment per entry, hands the fragments to the
 * pager adapter, jumps to the start index and shows a "current/total" counter. Page changes update
 * the counter through this class's own listener. Both the back button and the back key finish with
 * the list as the result.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

import app.common.StringUtils;

import java.util.ArrayList;

public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Filled from imageUrls by loadFragments and shared by reference with the adapter, so its
     * order is the page order.
     */
    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<>();
    /**
     * Replaced by the extra in handleExtras and may then be null, which loadFragments guards
     * against.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    @Bind(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @Bind(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @Bind(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;
    @Bind(R.id.btn_back)
    ImageView btn_back;
    ImagePagerAdapter pagerAdapter;
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Zero-based; it is the pager's first page and is updated on every page change.
     */
    private int currentPosition = 0;

    @Override
    public void handleExtras(Bundle arg) {
        imageUrls = arg.getStringArrayList("topic_discuss_images_list");
        // Bundle.getInt yields 0 for a missing key, so without this extra the viewer opens on the
        // first image.
        currentPosition = arg.getInt("current_image_positon");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    public void initViews() {
        setSwipeBackEnable(false);
        // A zero themeGray with no theme colour is rewritten to 2 on the shared application
        // object, so the fallback colour branch is taken here and later readers of that object see
        // 2 as well.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        int color;
        if (theme.themeGray == 1) {
            color = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            color = Color.parseColor(theme.themeColor);
        } else {
            color = getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    public void initData() {
        loadFragments();
        setupViewPager();
        // The counter is one-based: with currentPosition 2 and five images it reads "3/5", and
        // with no images it reads "1/0".
        tvTopicDiscussImageShowCurrent.setText((currentPosition + 1) + "/" + fragments.size());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultAndFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it goes through setResultAndFinish instead of the
        // default finish without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean needsTheme() {
        return true;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "预览";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        tvTopicDiscussImageShowCurrent.setText((position + 1) + "/" + fragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter over the activity's prebuilt fragment list; it creates no fragments itself.
     */
    class ImagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The empty body keeps the base FragmentPagerAdapter from detaching pages that scroll out
         * of range, so every image fragment stays attached while the activity lives.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    private void setupViewPager() {
        // loadFragments clears the list before refilling it, so this call after the one in
        // initData rebuilds the same fragments instead of doubling the page count.
        loadFragments();
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
        vpTopicDiscussImageshow.setAdapter(pagerAdapter);
        // This has to follow setAdapter, because the pager can only move to an index the adapter
        // covers; an index past the end is clamped by ViewPager.
        vpTopicDiscussImageshow.setCurrentItem(currentPosition);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    //把图片传给顶部的viewpager
    private void loadFragments() {
        // Each entry gets its own fragment with the URL under "topic_discuss_image_url", the key
        // the fragment reads in initArguments.
        fragments.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (String imageUrl : imageUrls) {
                TopicDiscussImageShowFragment fragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url", imageUrl);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    //返回图片列表并关闭
    private void setResultAndFinish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", imageUrls);
        intent.putExtras(bundle);
        // The caller reads the list back under "dataList" and has to check for result code 200
        // rather than RESULT_OK.
        setResult(200, intent);
        finish();
    }
}
