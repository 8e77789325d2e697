/*
 * Supplies rows for an AdapterView such as a ListView, one per entry of the user's question list,
 * and reuses row views through a ViewHolder kept in each row's tag. On every call, getView reads
 * the shared ThemeData to pick a colour and fills the tag, status, time, content and replied
 * marker from the entry at that position. It then attaches a click handler. The handler sends
 * answered entries to the question detail screen with a copy built by convertEntity, and sends all
 * other entries to the quanerio detail screen. The list is kept by reference, not copied, so later
 * changes to it appear once the adapter is notified.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.changchunjiazhihui.quanerioPlus.ui.QuaneRioPlusQuestionDetailActivity;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

import app.cache.CacheManager;
import app.common.StringUtils2;

import java.util.List;

/**
 * Adapter for the user's own quanerio questions. Each row shows a status tag, the ask time, the
 * content and a replied marker. A tap opens one of two detail screens.
 */
public class MyQuaneRioQuestionListAdatper extends BaseAdapter {
    public Context context;
    /**
     * Backs every position. It must be non-null, since getCount calls size on it.
     */
    public List<MyQuaneRioQuestionBean.ListEntity> questions;

    /**
     * getView recomputes this from themeData at the start of each call, so it follows the theme at
     * bind time, not at construction.
     */
    public int themeColorValue;
    public ThemeData themeData;
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or construction throws ClassCastException. CacheManager.init runs first with the same
     * application context.
     */
    public MyQuaneRioQuestionListAdatper(Context context, List<MyQuaneRioQuestionBean.ListEntity> questions) {
        CacheManager.init(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    /**
     * Ids are the positions themselves, so an entry's id changes when entries before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. A recycled row already
        // carries its ViewHolder in its tag, so the view lookups are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_quanerio_questionlist_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyQuaneRioQuestionBean.ListEntity item = questions.get(position);

        // themeGray picks the colour. A value of 1 uses the grey resource. A value of 0 parses
        // themeColor with Color.parseColor, which throws IllegalArgumentException for a string it
        // cannot read. Any other value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColorValue = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = context.getResources().getColor(R.color.theme_color);
        }
        // askStatus 0 shows the new-ask label, and 1 shows the publish label. Any other value sets
        // neither the tag nor the status text.
        if(item.getAskStatus()==0){
            // The tag is HTML: the status prefix in fixed grey #999999, followed by the status
            // word in the colour chosen above.
            holder.tvMyQuanerioQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"+context.getResources().getString(R.string.my_quanerio_question_status_tag)+"</font>"+"<font color="+themeColorValue+">"+context.getResources().getString(R.string.my_quanerio_question_new_ask)+"</font>"));
            holder.tvMyQuanerioQuestionStatus.setText(context.getResources().getString(R.string.my_quanerio_question_new_ask_status));
        }else if(item.getAskStatus()==1){
            holder.tvMyQuanerioQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"+context.getResources().getString(R.string.my_quanerio_question_status_tag)+"</font>"+"<font color="+themeColorValue+">"+context.getResources().getString(R.string.my_quanerio_question_new_publish)+"</font>"));
            holder.tvMyQuanerioQuestionStatus.setText(context.getResources().getString(R.string.my_quanerio_question_new_publish_status));

            // This overwrites both texts just set, so an askStatus 1 entry with an answer time
            // shows the reply label instead of the publish label.
            if(!StringUtils2.isEmpty(item.getAnswerTime())){
                holder.tvMyQuanerioQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"+context.getResources().getString(R.string.my_quanerio_question_status_tag)+"</font>"+"<font color="+themeColorValue+">"+context.getResources().getString(R.string.my_quanerio_question_new_reply)+"</font>"));
                holder.tvMyQuanerioQuestionStatus.setText(context.getResources().getString(R.string.my_quanerio_question_new_reply_status));
            }
        }

        // The replied marker depends only on answerContent, not on askStatus or answerTime, so it
        // can disagree with the status label.
        holder.imgMyQuanerioQuestionRepled.setVisibility(!StringUtils2.isEmpty(item.getAnswerContent())?View.VISIBLE:View.GONE);
        holder.tvMyQuanerioQuestionContent.setText(item.getContent());
        // When StringUtils2.isEmpty reports the create time empty, the time text is set to "", so
        // a recycled row does not keep the previous entry's time.
        if(!StringUtils2.isEmpty(item.getCreateTime())){
            holder.tvMyQuanerioQuestionTime.setText(String.format(context.getResources().getString(R.string.my_quanerio_question_new_ask_time),item.getCreateTime()));
        } else {
            holder.tvMyQuanerioQuestionTime.setText("");
        }

        // In grey mode the status text turns grey and the marker image is desaturated with a
        // saturation-0 matrix. Otherwise the status text takes the theme colour computed above.
        if (themeData.themeGray == 1) {
            holder.tvMyQuanerioQuestionStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0f);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            holder.imgMyQuanerioQuestionRepled.setColorFilter(filter);
        } else {
            holder.tvMyQuanerioQuestionStatus.setTextColor(themeColorValue);
        }
        // A new listener is set on every bind. It captures this position's item as a final local,
        // so a recycled row opens the entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // answered questions open the question detail, others open the quanerio detail
                if (!StringUtils2.isEmpty(item.getAnswerContent())) {
                    Intent intentToQuestionDetail = new Intent(context, QuaneRioPlusQuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Ids go in as strings. The question goes in as a Serializable
                    // QuaneRioPlusQuestListResponse.ListEntity built by convertEntity.
                    bundle.putString("quanerio_aid", item.getQuanerioID()+"");
                    bundle.putSerializable("quanerio_question", MyQuaneRioQuestionListAdatper.this.convertEntity(item));
                    bundle.putString("quanerio_top_img", item.getQuanerioTopImg());
                    bundle.putString("quanerio_title", item.getQuanerioTitle());
                    bundle.putString("quanerio_question_qid", item.getQid()+"");
                    intentToQuestionDetail.putExtras(bundle);
                    context.startActivity(intentToQuestionDetail);
                } else {
                    Intent intentToQuaneRioDetail = new Intent(context, QuaneRioPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // This branch passes the quanerio id as an int, unlike the string ids in the
                    // answered branch.
                    bundle.putInt("news_id", item.getQuanerioID());
                    bundle.putString("news_title", item.getContent());
                    intentToQuaneRioDetail.putExtras(bundle);
                    context.startActivity(intentToQuaneRioDetail);
                }
            }
        });
        return convertView;
    }
    /**
     * Builds a new QuaneRioPlusQuestListResponse.ListEntity and copies each listed field across
     * through getter and setter. Fields it does not set keep their defaults, null or 0, and the
     * input entity is left unchanged.
     */
    public final QuaneRioPlusQuestListResponse.ListEntity convertEntity(MyQuaneRioQuestionBean.ListEntity listEntity) {
        QuaneRioPlusQuestListResponse.ListEntity questEntity = new QuaneRioPlusQuestListResponse.ListEntity();
        questEntity.setQid(listEntity.getQid());
        questEntity.setSid(listEntity.getSid());
        questEntity.setContent(listEntity.getContent());
        questEntity.setUid(listEntity.getUid());
        questEntity.setCreateTime(listEntity.getCreateTime());
        questEntity.setAnswerContent(listEntity.getAnswerContent());
        questEntity.setPraiseCount(listEntity.getPraiseCount());
        questEntity.setAskStatus(listEntity.getAskStatus());
        questEntity.setQuanerioID(listEntity.getQuanerioID());
        questEntity.setOrderID(listEntity.getOrderID());
        questEntity.setAskFaceUrl(listEntity.getAskFaceUrl());
        questEntity.setAnswerFaceUrl(listEntity.getAnswerFaceUrl());
        questEntity.setAnswerName(listEntity.getAnswerName());
        questEntity.setAskUserName(listEntity.getAskUserName());
        return questEntity;
    }


    public static class ViewHolder {
        @Bind(R.id.tv_my_quanerio_question_tag)
        public TextView tvMyQuanerioQuestionTag;
        @Bind(R.id.tv_my_quanerio_question_time)
        public TextView tvMyQuanerioQuestionTime;
        @Bind(R.id.tv_my_quanerio_question_content)
        public TypefaceTextViewInCircle tvMyQuanerioQuestionContent;
        @Bind(R.id.tv_my_quanerio_question_status)
        public TextView tvMyQuanerioQuestionStatus;
        @Bind(R.id.img_my_quanerio_question_repled)
        public ImageView imgMyQuanerioQuestionRepled;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
