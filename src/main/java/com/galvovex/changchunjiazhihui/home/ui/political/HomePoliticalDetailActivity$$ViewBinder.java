/*
 * Binds the views of HomePoliticalDetailActivity's layout to the activity's public fields, and
 * later clears them. bind looks up each view by resource id in source through the Finder, casts it
 * to the field's declared type and assigns it. Three of the views also get a click listener that
 * forwards to target.onClick. unbind sets every field that bind assigned back to null, so the
 * activity must not touch those views after unbinding.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.JustifyTextView;
import com.galvovex.changchunjiazhihui.widget.ListViewOfNews;
import com.tencent.smtt.sdk.WebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * T is bounded by the activity so the binder can write its public fields directly.
 */
public class HomePoliticalDetailActivity$$ViewBinder<T extends HomePoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Single scratch variable reused for each lookup; each pair of lines finds a view and then
        // stores it in its field.
        View view;
        // findRequiredView fails, using the quoted description in its message, if the layout has
        // no view with this id.
        view = finder.findRequiredView(source, R.id.ll_political_view, "field 'llPoliticalView'");
        target.llPoliticalView = finder.castView(view, R.id.ll_political_view, "field 'llPoliticalView'");
        view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        view = finder.findRequiredView(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'");
        target.tvPoliticalDetailName = finder.castView(view, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'");
        view = finder.findRequiredView(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'");
        target.tvPoliticalDetailDesTop = finder.castView(view, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'");
        view = finder.findRequiredView(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'");
        target.tvPoliticalDetailJop = finder.castView(view, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'");
        // The description also names method 'onClick' because this view gets a click listener
        // below as well as being stored in a field.
        view = finder.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
        target.tvShowPoliticalAboutNewslit = finder.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
        target.tvShowPoliticalDetailDes = finder.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'");
        target.lvHomePoliticalDetailNewlist = finder.castView(view, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'");
        view = finder.findRequiredView(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'");
        target.webviewPoliticalDetailDesBottom = finder.castView(view, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'");
        view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare'");
        target.imgSpecialShare = finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        // vPoliticalContent is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
        target.vPoliticalContent = view;
        view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
        target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
        view = finder.findRequiredView(source, R.id.frame_layout, "field 'frame_layout'");
        target.frame_layout = finder.castView(view, R.id.frame_layout, "field 'frame_layout'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relative_layout'");
        target.relative_layout = finder.castView(view, R.id.relative_layout, "field 'relative_layout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same sixteen fields bind filled, in the same order, so the activity no longer
        // holds references to the views.
        target.llPoliticalView = null;
        target.imgHomePoliticalItemHead = null;
        target.tvPoliticalDetailName = null;
        target.tvPoliticalDetailDesTop = null;
        target.tvPoliticalDetailJop = null;
        target.tvShowPoliticalAboutNewslit = null;
        target.tvShowPoliticalDetailDes = null;
        target.lvHomePoliticalDetailNewlist = null;
        target.webviewPoliticalDetailDesBottom = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
        target.contentInitProgressbar = null;
        target.vPoliticalContent = null;
        target.video_layout = null;
        target.frame_layout = null;
        target.relative_layout = null;
    }
}
