/*
 * Binds the views of the quick item layout to the fields of a NewsAdapter.ViewHolderQuick, and
 * clears them again. bind looks up each view by its resource id in the source and stores it on the
 * holder. unbind sets the same fields back to null. The holder's fields are only usable after bind
 * runs. Every field set in bind is cleared in unbind, so a view added to one method needs a
 * matching line in the other.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * Specific 视图 ViewBinder
 */
public class NewsAdapter$ViewHolderQuick$$ViewBinder<T extends NewsAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. If the source lacks one of these ids, the finder throws
     * rather than leaving the field null. castView also fails when the view it finds does not have
     * the field's type. The quoted field text only names the field in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These two fields are plain Views, so a direct cast is enough and no type check is
        // needed.
        target.vQuickTop = (View)finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        target.vQuickTitle = (View)finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        target.tvQuickTitle = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'"), R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        target.layQuickMore = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'"), R.id.news_quick_more_lay, "field 'layQuickMore'");
        // The item layouts, content texts and tags are each numbered 1 to 3, and each id goes to
        // the field with the same number. Mixing up the ids would put one row's text into another
        // row's views.
        target.layQuickItem1 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'"), R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        target.layQuickItem2 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'"), R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        target.layQuickItem3 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'"), R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        target.tvQuickItem1 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'"), R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        target.tvQuickItem2 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'"), R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        target.tvQuickItem3 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'"), R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        target.tvQuickTag1 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'"), R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        target.tvQuickTag2 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'"), R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        target.tvQuickTag3 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'"), R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");

        // The marquee image and view are bound together with both item containers, the marquee one
        // and the normal one. The inflated layout must therefore contain all four ids at once.
        target.imgQuickMarquee = finder.castView((View) finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'"), R.id.imgQuick, "field 'imgQuickMarquee'");
        target.quickMarquee = finder.castView((View) finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'"), R.id.quickMarqueeView, "field 'quickMarquee'");
        target.newsListQuickMarqueeItem = finder.castView((View) finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'"), R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        target.newsListQuickNormalItem = finder.castView((View) finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'"), R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        // Unlike the lines above, this result is cast to RelativeLayout explicitly instead of
        // taking its type from the field.
        target.txtMoreQuick = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'"), R.id.txt_more_quick, "field 'txtMoreQuick'");
    }

    /**
     * Nulls each field bound above, so the holder keeps no reference to the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.vQuickTop = null;
        target.vQuickTitle = null;
        target.tvQuickTitle = null;
        target.layQuickMore = null;
        target.layQuickItem1 = null;
        target.layQuickItem2 = null;
        target.layQuickItem3 = null;
        target.tvQuickItem1 = null;
        target.tvQuickItem2 = null;
        target.tvQuickItem3 = null;
        target.tvQuickTag1 = null;
        target.tvQuickTag2 = null;
        target.tvQuickTag3 = null;
        target.imgQuickMarquee = null;
        target.quickMarquee = null;
        target.newsListQuickMarqueeItem = null;
        target.newsListQuickNormalItem = null;
        target.txtMoreQuick = null;
    }
}
