/*
 * Finds each required view of the target activity's layout, casts it to its field's type and
 * stores it on the activity. Four of the views (detailSureTv, detailUrlIv, detailNameRb and
 * detailBackIv) also get a click listener that forwards to the activity's single onClick method.
 * unbind clears all nine fields that bind set.
 */
package com.galvovex.changchunjiazhihui.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

/**
 * T is bounded by the activity, so a subclass of it binds the same fields through this class.
 */
public class TopicDiscussDetailChangeActivity$$ViewBinder<T extends TopicDiscussDetailChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        
        // findRequiredView throws when the view is absent from source, and the description string
        // names the field in that error, so a layout change that drops a view fails here rather
        // than later with a null field.
        view = finder.findRequiredView(source, 2131296657, "field 'detailTitleTv'");
        target.detailTitleTv = (TextView) finder.castView(view, 2131296657, "field 'detailTitleTv'");
        
        view = finder.findRequiredView(source, 2131296654, "field 'detailContentTv'");
        target.detailContentTv = (EditText) finder.castView(view, 2131296654, "field 'detailContentTv'");
        
        view = finder.findRequiredView(source, 2131298288, "field 'detailHomeTitleTv'");
        target.detailHomeTitleTv = (TextView) finder.castView(view, 2131298288, "field 'detailHomeTitleTv'");
        
        // The description names both the field and the method because this one lookup serves the
        // cast and the click listener below.
        view = finder.findRequiredView(source, 2131296981, "field 'detailSureTv' and method 'onClick'");
        target.detailSureTv = (TextView) finder.castView(view, 2131296981, "field 'detailSureTv'");
        // DebouncingOnClickListener passes a click on to doClick and ignores clicks that come in
        // before its reset has run, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        
        view = finder.findRequiredView(source, 2131296658, "field 'detailUrlIv' and method 'onClick'");
        target.detailUrlIv = (ImageView) finder.castView(view, 2131296658, "field 'detailUrlIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        
        view = finder.findRequiredView(source, 2131296659, "field 'detailUrlRv'");
        target.detailUrlRv = (RecyclerView) finder.castView(view, 2131296659, "field 'detailUrlRv'");
        
        view = finder.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
        target.detailNameRb = (RadioButton) finder.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        
        view = finder.findRequiredView(source, 2131296655, "field 'detailLineV'");
        // detailLineV is declared as a plain View, so no cast is needed.
        target.detailLineV = view;
        
        view = finder.findRequiredView(source, 2131296952, "field 'detailBackIv' and method 'onClick'");
        target.detailBackIv = (ImageView) finder.castView(view, 2131296952, "field 'detailBackIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the references means the activity no longer points at views that were bound to
        // source.
        target.detailTitleTv = null;
        target.detailContentTv = null;
        target.detailHomeTitleTv = null;
        target.detailSureTv = null;
        target.detailUrlIv = null;
        target.detailUrlRv = null;
        target.detailNameRb = null;
        target.detailLineV = null;
        target.detailBackIv = null;
    }
}
