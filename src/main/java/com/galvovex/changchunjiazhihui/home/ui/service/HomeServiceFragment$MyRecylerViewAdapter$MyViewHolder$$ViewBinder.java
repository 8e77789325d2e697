/*
 * Looks up the grid item's image and title views by ID inside the item view given as source and
 * stores them on the view holder; unbind sets both back to null. The holder's constructor calls
 * ButterKnife.bind, so both fields are filled before onBindViewHolder reads them.
 */
package com.galvovex.changchunjiazhihui.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both IDs must exist in each of the two item layouts the adapter may inflate, or
        // findRequiredView fails for that row.
        view = (View) finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
        target.homeServiceGriditemImage = (ImageView) finder.castView(view, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
        view = (View) finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
        target.homeServiceGriditemTitle = (TextView) finder.castView(view, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    }

    @Override
    public void unbind(T t) {
        t.homeServiceGriditemImage = null;
        t.homeServiceGriditemTitle = null;
    }
}
