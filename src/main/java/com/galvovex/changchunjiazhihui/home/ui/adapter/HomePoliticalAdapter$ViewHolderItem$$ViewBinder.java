/*
 * Binds the six view fields of HomePoliticalAdapter.ViewHolderItem to the row views with matching
 * ids, and clears them again on unbind. ButterKnife.bind, called in the holder's constructor,
 * reaches this binder. Each field takes two calls: findRequiredView locates the view under the
 * source by id, then castView casts it to the field's type. Both calls quote the field name in
 * their failure message.
 */
package com.galvovex.changchunjiazhihui.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class HomePoliticalAdapter$ViewHolderItem$$ViewBinder<T extends HomePoliticalAdapter.ViewHolderItem>
		implements
		ButterKnife.ViewBinder<T> {
	/**
	 * Lookups run in field order, one id per field. If the layout lacks any of these ids,
	 * findRequiredView fails and the fields after it are never set. The holder is therefore only
	 * usable when all six views exist.
	 */
	@Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
		target.listPoliticalArticlesContainer = (LinearLayout) finder.castView(view, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
		view = (View) finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
		target.imgHomePoliticalItemHead = (ImageView) finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
		view = (View) finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
		target.tvHomePoliName = (TypefaceTextView) finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
		view = (View) finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
		target.tvHomePoliJob = (TypefaceTextView) finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
		view = (View) finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
		target.imgPoliticalImage = (ImageView) finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
		view = (View) finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
		target.tvPoliticalShowMoreTag = (TypefaceTextView) finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
	}

	/**
	 * Drops every reference set in bind so the holder no longer keeps the row views. It touches
	 * only these six fields.
	 */
	@Override
    public void unbind(T target) {
		target.listPoliticalArticlesContainer = null;
		target.imgHomePoliticalItemHead = null;
		target.tvHomePoliName = null;
		target.tvHomePoliJob = null;
		target.imgPoliticalImage = null;
		target.tvPoliticalShowMoreTag = null;
	}
}
