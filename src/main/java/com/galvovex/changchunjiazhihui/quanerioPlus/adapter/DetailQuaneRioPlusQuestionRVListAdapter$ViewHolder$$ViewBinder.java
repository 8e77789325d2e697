/*
 * Copies the views of one inflated question row into the matching ViewHolder fields, and clears
 * those fields again later. bind looks up each id under the source view, checks the view's type
 * and assigns it. unbind sets the same fifteen fields to null, so the holder no longer refers to
 * the views. ButterKnife locates this class by its name when the holder calls ButterKnife.bind, so
 * the name must follow the holder class and every id must exist in the row layout.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.ExpandableTextView;

/**
 * The type parameter lets one binder fill the holder or any subclass of it, because it only writes
 * fields declared on ViewHolder.
 */
public class DetailQuaneRioPlusQuestionRVListAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.changchunjiazhihui.quanerioPlus.adapter.DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public DetailQuaneRioPlusQuestionRVListAdapter$ViewHolder$$ViewBinder() {
    }

    /**
     * Runs once per holder, from the ViewHolder constructor; source is the row's root view and the
     * finder searches beneath it. findRequiredView throws if an id is missing from the layout, and
     * castView throws if the view found is not of the declared type. A layout change that renames
     * or retypes one of these views therefore fails here, when the row is created, and not later
     * on a null field. The quoted field text is used only in those error messages.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgQuanerioPlusAskFace = (CircleImageView)((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_quanerio_plus_ask_face, "field 'imgQuanerioPlusAskFace'"), R.id.img_quanerio_plus_ask_face, "field 'imgQuanerioPlusAskFace'"));
        target.tvQuanerioPlusAskName = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_ask_name, "field 'tvQuanerioPlusAskName'"), R.id.tv_quanerio_plus_ask_name, "field 'tvQuanerioPlusAskName'"));
        target.tvQuanerioPlusAskDate = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_ask_date, "field 'tvQuanerioPlusAskDate'"), R.id.tv_quanerio_plus_ask_date, "field 'tvQuanerioPlusAskDate'"));
        target.tvQuanerioPlusAskContent = (ExpandableTextView)((ExpandableTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_ask_content, "field 'tvQuanerioPlusAskContent'"), R.id.tv_quanerio_plus_ask_content, "field 'tvQuanerioPlusAskContent'"));
        target.imgQuanerioPlusAnswerFace = (CircleImageView)((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_quanerio_plus_answer_face, "field 'imgQuanerioPlusAnswerFace'"), R.id.img_quanerio_plus_answer_face, "field 'imgQuanerioPlusAnswerFace'"));
        target.tvQuanerioPlusAnswerName = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_answer_name, "field 'tvQuanerioPlusAnswerName'"), R.id.tv_quanerio_plus_answer_name, "field 'tvQuanerioPlusAnswerName'"));
        target.tvQuanerioPlusAnswerDate = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_answer_date, "field 'tvQuanerioPlusAnswerDate'"), R.id.tv_quanerio_plus_answer_date, "field 'tvQuanerioPlusAnswerDate'"));
        target.tvQuanerioPlusAnswerContent = (ExpandableTextView)((ExpandableTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_answer_content, "field 'tvQuanerioPlusAnswerContent'"), R.id.tv_quanerio_plus_answer_content, "field 'tvQuanerioPlusAnswerContent'"));
        // These two fields are declared as plain View, so there is no cast step and a view of any
        // type with these ids is accepted.
        target.llQuanerioPlusAnswer = (View)finder.findRequiredView(source, R.id.ll_quanerio_plus_answer, "field 'llQuanerioPlusAnswer'");
        target.viewQuanerioPlusLine = (View)finder.findRequiredView(source, R.id.view_quanerio_plus_line, "field 'viewQuanerioPlusLine'");
        target.llQuanerioPlusAnswerGreat = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_quanerio_plus_answer_great, "field 'llQuanerioPlusAnswerGreat'"), R.id.ll_quanerio_plus_answer_great, "field 'llQuanerioPlusAnswerGreat'"));
        target.tvQuanerioPlusAnswerGreatCount = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_plus_answer_great_count, "field 'tvQuanerioPlusAnswerGreatCount'"), R.id.tv_quanerio_plus_answer_great_count, "field 'tvQuanerioPlusAnswerGreatCount'"));
        target.tvQuanerioAnwserDianzan1 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_quanerio_anwser_dianzan_1, "field 'tvQuanerioAnwserDianzan1'"), R.id.tv_quanerio_anwser_dianzan_1, "field 'tvQuanerioAnwserDianzan1'"));
        target.imgQuanerioAnwserGreatImage = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_quanerio_anwser_great_image, "field 'imgQuanerioAnwserGreatImage'"), R.id.img_quanerio_anwser_great_image, "field 'imgQuanerioAnwserGreatImage'"));
        target.imgQuanerioAnwserCancelImage = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_quanerio_anwser_cancel_image, "field 'imgQuanerioAnwserCancelImage'"), R.id.img_quanerio_anwser_cancel_image, "field 'imgQuanerioAnwserCancelImage'"));
    }

    /**
     * Nulls exactly the fields that bind assigns, in the same order, so a field added to bind
     * needs a matching line here. After this call the holder's view fields are null and must not
     * be used until bind runs again.
     */
    public void unbind(T target) {
        target.imgQuanerioPlusAskFace = null;
        target.tvQuanerioPlusAskName = null;
        target.tvQuanerioPlusAskDate = null;
        target.tvQuanerioPlusAskContent = null;
        target.imgQuanerioPlusAnswerFace = null;
        target.tvQuanerioPlusAnswerName = null;
        target.tvQuanerioPlusAnswerDate = null;
        target.tvQuanerioPlusAnswerContent = null;
        target.llQuanerioPlusAnswer = null;
        target.viewQuanerioPlusLine = null;
        target.llQuanerioPlusAnswerGreat = null;
        target.tvQuanerioPlusAnswerGreatCount = null;
        target.tvQuanerioAnwserDianzan1 = null;
        target.imgQuanerioAnwserGreatImage = null;
        target.imgQuanerioAnwserCancelImage = null;
    }
}
