/*
 * Binds the six views of one list row to a ViewHolder by resource id and sets them to null on
 * unbind. The ViewHolder constructor calls ButterKnife.bind(this, view), which reaches bind with
 * the row view as source. Every id must therefore exist in the row layout, or binding fails.
 * getView reads these fields each time a row is filled.
 */
package com.galvovex.changchunjiazhihui.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder$$ViewBinder<T extends HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The article container is bound for every row, but getView fills it only when the
        // article-list boolean resource is on.
        target.listPoliticalArticlesContainer = finder.castView((View) finder.findRequiredView(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'"), R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
        target.imgHomePoliticalItemHead = finder.castView((View) finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'"), R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        target.tvHomePoliName = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'"), R.id.tv_home_poli_name, "field 'tvHomePoliName'");
        target.tvHomePoliJob = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'"), R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
        target.imgPoliticalImage = finder.castView((View) finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'"), R.id.img_political_image, "field 'imgPoliticalImage'");
        target.tvPoliticalShowMoreTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'"), R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.listPoliticalArticlesContainer = null;
        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.imgPoliticalImage = null;
        target.tvPoliticalShowMoreTag = null;
    }
}
