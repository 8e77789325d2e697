/*
 * Connects each view field of a reply-list row holder to its child view, looked up by resource id,
 * and clears those fields again. bind fills all eight fields from a row view when the holder is
 * built, and unbind sets the same eight fields back to null.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class MySourceReplyListAdatper$ViewHolder$$ViewBinder<T extends MySourceReplyListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is not found under source, and its message names the
        // field from the description string. castView then casts the view to the field's type, so
        // the layout has to contain every id listed here.
        target.my_tipoffs_plan_tv = finder.castView((View) finder.findRequiredView(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'"), R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'");
        target.my_tipoffs_time = finder.castView((View) finder.findRequiredView(source, R.id.my_tipoffs_time, "field 'my_tipoffs_time'"), R.id.my_tipoffs_time, "field 'my_tipoffs_time'");
        target.my_tipoffs_content = finder.castView((View) finder.findRequiredView(source, R.id.my_tipoffs_content, "field 'my_tipoffs_content'"), R.id.my_tipoffs_content, "field 'my_tipoffs_content'");
        target.my_tipoffs_official_content = finder.castView((View) finder.findRequiredView(source, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'"), R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'");
        target.video_layout = finder.castView((View) finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'"), R.id.video_layout, "field 'video_layout'");
        target.my_tipoffs_video_img = finder.castView((View) finder.findRequiredView(source, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'"), R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'");
        target.imgs_layout = finder.castView((View) finder.findRequiredView(source, R.id.imgs_layout, "field 'imgs_layout'"), R.id.imgs_layout, "field 'imgs_layout'");
        target.my_tipoffs_imgs_gridview = finder.castView((View) finder.findRequiredView(source, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'"), R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the row's views. Any access
        // to these fields before the next bind will find null.
        target.my_tipoffs_plan_tv = null;
        target.my_tipoffs_time = null;
        target.my_tipoffs_content = null;
        target.my_tipoffs_official_content = null;
        target.video_layout = null;
        target.my_tipoffs_video_img = null;
        target.imgs_layout = null;
        target.my_tipoffs_imgs_gridview = null;
    }
}
