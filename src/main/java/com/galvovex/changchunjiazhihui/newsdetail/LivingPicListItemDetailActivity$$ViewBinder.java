/*
 * Connects the activity's view fields to the views in its inflated layout, and later releases
 * them. bind looks up eight views by resource id in source, casts each one to its field's declared
 * type and stores it on target. Five of them also get a click listener that forwards to the
 * target's single onClick handler: the two tab labels and the back, comment and share icons.
 * unbind clears the same eight fields, so it belongs after bind, once the target's views are no
 * longer used.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class LivingPicListItemDetailActivity$$ViewBinder<T extends LivingPicListItemDetailActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * findRequiredView reports the quoted description when an id is missing from source, so every
     * id here must exist in the layout. castView reports the same kind of text when a view's class
     * does not match the field type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view is reused for every lookup, and each field is assigned before the next
        // lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.living_list_item_detail_rl, "field 'seeListItemRlay'");
        target.seeListItemRlay = (RelativeLayout) finder.castView(view, R.id.living_list_item_detail_rl, "field 'seeListItemRlay'");
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = (TextView) finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        // The debouncing listener drops clicks that come too soon after a previous one, so a fast
        // double tap reaches onClick once. All five listeners call the same method, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = (TextView) finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The frame layout and the pager get fields but no listener. Page changes reach the
        // activity through the pager's own change listener instead.
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        target.seeListItemDetailFragmentContent = (FrameLayout) finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        view = (View) finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        target.viewpagerDetailFragmentContent = (ViewPager) finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = (ImageView) finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = (ImageView) finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = (ImageView) finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that bind set. The listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.seeListItemRlay = null;
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.seeListItemDetailFragmentContent = null;
        target.viewpagerDetailFragmentContent = null;
        target.seeListItemDetailBack = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailShare = null;
    }
}
