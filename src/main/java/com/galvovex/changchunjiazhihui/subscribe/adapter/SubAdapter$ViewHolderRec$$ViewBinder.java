/*
 * Fills the fields of a SubAdapter.ViewHolderRec with views found by resource id, and clears them
 * again on unbind. Each of the eighteen fields comes from a required lookup followed by castView
 * to its declared type. The views form a title row, four numbered slots of layout, image and text,
 * two views with logins and logouts ids, the sub_recommend_gv view and one more field. Bind must
 * precede any read of these fields, and after unbind all eighteen are null.
 */
package com.galvovex.changchunjiazhihui.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

/**
 * T can be ViewHolderRec or a subclass; the binder keeps nothing between calls and only writes to
 * the target.
 */
public class SubAdapter$ViewHolderRec$$ViewBinder<T extends SubAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
    /**
     * All eighteen lookups are required, so a layout missing any one id, for example
     * item_sub_home_rec_lay4, makes bind throw and leaves the fields after that point unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layRecTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'"), R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        target.tvRecTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'"), R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        // Slot n uses the ids item_sub_home_rec_layn, ivn and tvn; slot 1 here fills layRecItem1,
        // ivRecItem1 and tvRecItem1, and slots 2 to 4 follow the same pattern, so adding a fifth
        // slot means three new ids, three new fields and three lines in both bind and unbind.
        target.layRecItem1 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'"), R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        target.ivRecItem1 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'"), R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        target.tvRecItem1 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'"), R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        target.layRecItem2 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'"), R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        target.ivRecItem2 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'"), R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        target.tvRecItem2 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'"), R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        target.layRecItem3 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'"), R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        target.ivRecItem3 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'"), R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        target.tvRecItem3 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'"), R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        target.layRecItem4 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'"), R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        target.ivRecItem4 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'"), R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        target.tvRecItem4 = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'"), R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        // The logins and logouts views are both required at the same time, so the layout must
        // contain both regardless of which one the holder shows.
        target.itemSubHomeRecLogins = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'"), R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        target.itemSubHomeRecLogouts = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'"), R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
        target.subRecommendGv = finder.castView((View) finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'"), R.id.sub_recommend_gv, "field 'subRecommendGv'");
        // subRecommendTv is looked up by item_sub_home_rec_divider2, an id whose name does not
        // follow the field name; renaming or removing that id in the layout breaks this field, and
        // castView throws if the view there is not compatible with the field's declared type.
        target.subRecommendTv = finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_divider2, "field 'subRecommendTv'"), R.id.item_sub_home_rec_divider2, "field 'subRecommendTv'");
    }

    /**
     * Nulls the same eighteen fields bind set, so the holder no longer references the item views;
     * this list has to stay in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.layRecTitle = null;
        target.tvRecTitle = null;
        target.layRecItem1 = null;
        target.ivRecItem1 = null;
        target.tvRecItem1 = null;
        target.layRecItem2 = null;
        target.ivRecItem2 = null;
        target.tvRecItem2 = null;
        target.layRecItem3 = null;
        target.ivRecItem3 = null;
        target.tvRecItem3 = null;
        target.layRecItem4 = null;
        target.ivRecItem4 = null;
        target.tvRecItem4 = null;
        target.itemSubHomeRecLogins = null;
        target.itemSubHomeRecLogouts = null;
        target.subRecommendGv = null;
        target.subRecommendTv = null;
    }
}
