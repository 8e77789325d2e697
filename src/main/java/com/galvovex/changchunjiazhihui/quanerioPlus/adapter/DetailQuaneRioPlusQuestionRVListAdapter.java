/*
 * Shows a list of asked questions, each with an optional answer, and lets the user praise an
 * answer. onCreateViewHolder inflates a row whose views the generated binder fills.
 * onBindViewHolder copies one ListEntity into the row, colours text by the app theme and checks
 * the CommentDao record to decide whether the question was already praised. A tap on the praise
 * area raises the entity's count, plays an animation and posts a signed request; on success the
 * DAO record is written, and on failure the count is lowered and every row is rebound.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.ExpandableTextView;

import app.core.main.util.PraiseResultListener;
import app.db.CommentDao;
import app.common.StringUtils2;
import app.common.DateUtils;
import app.common.BitmapUtils;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.common.ViewUtils;
import lib.log.Logger2;
import lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailQuaneRioPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder> {

    /**
     * Stays null until setItemClickListener is called, and while it is null row taps do nothing.
     */
    public ItemClickListener itemClickListener = null;
    public Context context;
    public ArrayList<QuaneRioPlusQuestListResponse.ListEntity> questions;
    public CommentDao commentDao;

    /**
     * Overwritten at the start of every bind and only read within that same bind, so its value
     * between binds has no meaning.
     */
    public int textColor;
    public PraiseResultListener praiseHelper;//点赞帮助类
    /**
     * Holds the expanded or collapsed state of the question text for each adapter position, so a
     * recycled view gets the state of the row it now shows. Answers keep their state in the next
     * array, so the two texts never share keys.
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    private final SparseBooleanArray mCollapsedStatusAnswerContent = new SparseBooleanArray();

    /**
     * The application object is cast when the adapter is constructed, so construction fails if the
     * application is not a ThemeData.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The list is stored by reference, so later changes to it are seen by getItemCount and
     * onBindViewHolder. The DAO is built with the same context.
     */
    public DetailQuaneRioPlusQuestionRVListAdapter(Context context,PraiseResultListener praiseHelper,ArrayList<QuaneRioPlusQuestListResponse.ListEntity> questions) {
        super();
        this.context = context;
        this.praiseHelper = praiseHelper;
        this.questions = questions;
        commentDao = new CommentDao(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.img_quanerio_plus_ask_face)
        public CircleImageView imgQuanerioPlusAskFace;
        @Bind(R.id.tv_quanerio_plus_ask_name)
        public TextView tvQuanerioPlusAskName;
        @Bind(R.id.tv_quanerio_plus_ask_date)
        public TextView tvQuanerioPlusAskDate;
        @Bind(R.id.tv_quanerio_plus_ask_content)
        public ExpandableTextView tvQuanerioPlusAskContent;
        @Bind(R.id.img_quanerio_plus_answer_face)
        public CircleImageView imgQuanerioPlusAnswerFace;
        @Bind(R.id.tv_quanerio_plus_answer_name)
        public TextView tvQuanerioPlusAnswerName;
        @Bind(R.id.tv_quanerio_plus_answer_date)
        public TextView tvQuanerioPlusAnswerDate;
        @Bind(R.id.tv_quanerio_plus_answer_content)
        public ExpandableTextView tvQuanerioPlusAnswerContent;
        @Bind(R.id.ll_quanerio_plus_answer)
        public View llQuanerioPlusAnswer;
        @Bind(R.id.view_quanerio_plus_line)
        public View viewQuanerioPlusLine;
        @Bind(R.id.ll_quanerio_plus_answer_great)
        public LinearLayout llQuanerioPlusAnswerGreat;
        @Bind(R.id.tv_quanerio_plus_answer_great_count)
        public TextView tvQuanerioPlusAnswerGreatCount;
        @Bind(R.id.tv_quanerio_anwser_dianzan_1)
        public TextView tvQuanerioAnwserDianzan1;
        @Bind(R.id.img_quanerio_anwser_great_image)
        public ImageView imgQuanerioAnwserGreatImage;
        @Bind(R.id.img_quanerio_anwser_cancel_image)
        public ImageView imgQuanerioAnwserCancelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getLayoutPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_quanerio_plus_detail_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry returns before any view of the row is touched.
        final QuaneRioPlusQuestListResponse.ListEntity question = questions.get(position);
        if (question == null) {
            return;
        }
        holder.tvQuanerioPlusAskName.setText(question.getAskUserName());
        // themeGray selects the colour: 1 uses the grey resource, 0 parses the theme's colour
        // string, and any other value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            textColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            textColor = Color.parseColor(themeData.themeColor);
        } else {
            textColor = context.getResources().getColor(R.color.theme_color);
        }
        // The question text gets a coloured prefix through an HTML font tag. The state array and
        // the position let the view restore this row's expanded or collapsed state.
        holder.tvQuanerioPlusAskContent.setTextWithStates(Html.fromHtml("<font color=" + textColor + ">" + "问：" + "</font>" + question.getContent()), mCollapsedStatus, position);

        holder.tvQuanerioPlusAskName.setTextColor(textColor);
        holder.tvQuanerioPlusAnswerName.setTextColor(textColor);

        // When there is a URL, Glide loads it over a placeholder, and in grey mode the image view
        // is also made grey. When there is none, clearing first cancels any load still running for
        // the row this view showed before, so that load cannot overwrite the default head image
        // set next.
        if (!StringUtils2.isEmpty(question.getAskFaceUrl())) {
            Glide.with(context).load(question.getAskFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgQuanerioPlusAskFace);
            if (themeData.themeGray == 1) {
                ViewUtils.applyGrayscale(holder.imgQuanerioPlusAskFace);
            }
        } else {
            Glide.with(context).clear(holder.imgQuanerioPlusAskFace);
            holder.imgQuanerioPlusAskFace.setImageResource(R.drawable.me_icon_head);
        }

        // The answer block is shown only when answer text exists. Otherwise the block and its text
        // are hidden, and the answer name and avatar are not set.
        if (!StringUtils2.isEmpty(question.getAnswerContent())) {
            holder.llQuanerioPlusAnswer.setVisibility(View.VISIBLE);
            holder.tvQuanerioPlusAnswerContent.setVisibility(View.VISIBLE);
            holder.tvQuanerioPlusAnswerName.setText(question.getAnswerName());
            holder.tvQuanerioPlusAnswerContent.setTextWithStates(question.getAnswerContent(), mCollapsedStatusAnswerContent, position);

            if (!StringUtils2.isEmpty(question.getAnswerFaceUrl())) {
                Glide.with(context).load(question.getAnswerFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgQuanerioPlusAnswerFace);
                if (themeData.themeGray == 1) {
                    ViewUtils.applyGrayscale(holder.imgQuanerioPlusAnswerFace);
                }
            } else {
                Glide.with(context).clear(holder.imgQuanerioPlusAnswerFace);
                holder.imgQuanerioPlusAnswerFace.setImageResource(R.drawable.me_icon_head);
            }
        } else {
            holder.llQuanerioPlusAnswer.setVisibility(View.GONE);
            holder.tvQuanerioPlusAnswerContent.setVisibility(View.GONE);
        }

        // Each date is formatted and set only when its raw value is non-empty.
        if (!StringUtils2.isEmpty(question.getCreateTime())) {
            holder.tvQuanerioPlusAskDate.setText(DateUtils.formatDate(question.getCreateTime()));
        }
        if (!StringUtils2.isEmpty(question.getAnswerTime())) {
            holder.tvQuanerioPlusAnswerDate.setText(DateUtils.formatDate(question.getAnswerTime()));
        }


        //点赞
        if (commentDao.queryComment(question.getQid()) != null) {
            holder.imgQuanerioAnwserGreatImage.setVisibility(View.GONE);
            holder.imgQuanerioAnwserCancelImage.setVisibility(View.VISIBLE);
        } else {
            holder.imgQuanerioAnwserGreatImage.setVisibility(View.VISIBLE);
            holder.imgQuanerioAnwserCancelImage.setVisibility(View.GONE);
        }
        holder.tvQuanerioPlusAnswerGreatCount.setText(String.valueOf(question.getPraiseCount()));

        //点赞放大缩小效果
        holder.tvQuanerioAnwserDianzan1.setVisibility(View.GONE);
        holder.tvQuanerioAnwserDianzan1.setTextColor(textColor);

        // For every bind, the cancel icon is turned into a bitmap, tinted with this bind's theme
        // colour and wrapped in a drawable again.
        Drawable cancelIcon = context.getResources().getDrawable(R.drawable.great_cancel_button);
        Bitmap cancelBitmap = BitmapUtils.drawableToBitmapWithAlpha(cancelIcon);
        cancelBitmap = BitmapUtils.tintBitmap(cancelBitmap,textColor);
        BitmapDrawable cancelDrawable = new BitmapDrawable(cancelBitmap);
        holder.imgQuanerioAnwserCancelImage.setImageDrawable(cancelDrawable);

        // If the cancel image is visible, the question counts as praised and only a toast is
        // shown. Otherwise the images swap at once, which also blocks a second tap; then the
        // animation plays, the count rises and the request is sent.
        holder.llQuanerioPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.imgQuanerioAnwserCancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(getContext(DetailQuaneRioPlusQuestionRVListAdapter.this), getContext(DetailQuaneRioPlusQuestionRVListAdapter.this).getString(R.string.comment_dianzan_des));
                    return;
                }

                if (holder.tvQuanerioPlusAnswerGreatCount != null) {
                    holder.imgQuanerioAnwserGreatImage.setVisibility(View.GONE);
                    holder.imgQuanerioAnwserCancelImage.setVisibility(View.VISIBLE);
                    //点赞放大缩小效果
                    Animation animation = AnimationUtils.loadAnimation(getContext(DetailQuaneRioPlusQuestionRVListAdapter.this), R.anim.dianzan);
                    // Both callbacks read the entity's count at the moment they run, not at the
                    // moment the listener is created.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            holder.tvQuanerioPlusAnswerGreatCount.setText(question.getPraiseCount() + "");
                            holder.tvQuanerioAnwserDianzan1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            holder.tvQuanerioPlusAnswerGreatCount.setText(question.getPraiseCount() + "");
                            holder.tvQuanerioAnwserDianzan1.setVisibility(View.GONE);
                            holder.tvQuanerioAnwserDianzan1.clearAnimation();
                        }
                    });
                    holder.tvQuanerioAnwserDianzan1.startAnimation(animation);
                }


                // The count is raised before the request is sent and the local record is written
                // once it succeeds. A failed request lowers the count again and rebinds the rows.
                question.setPraiseCount(question.getPraiseCount() + 1);
                // The URL and the signed parameters are reached through the static accessors
                // because this code runs inside anonymous classes. Example: a count of 5 shows 6
                // after the tap. On failure it goes back to 5, and because no DAO record was
                // written, the rebind shows the praise image again and the user can tap once more.
                RequestManager.getInstance().postString(getSubmitUrl(DetailQuaneRioPlusQuestionRVListAdapter.this), buildParams(DetailQuaneRioPlusQuestionRVListAdapter.this, question.getQid() + ""),
                        new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                Logger2.log("AAA", "prise-onSuccess:" + response);
                                // The record is written before the response is examined, so any
                                // success marks the question as praised locally, even one with an
                                // empty or unparsable body.
                                getCommentDao(DetailQuaneRioPlusQuestionRVListAdapter.this).insertComment(question);
                                if (!StringUtils2.isEmpty(response)) {
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(response);
                                        // getInt throws when the key is missing or not a number,
                                        // and then priaseResult is skipped. The exception is
                                        // swallowed, so such a response reaches neither the log
                                        // nor the listener.
                                        int praiseCount = object.getInt("praiseCount");
                                        if(praiseCount > 0 ){
                                            Logger2.log("prise-onSuccess","prise-onSuccess:" + praiseCount);
                                        }
                                        getPraiseHelper(DetailQuaneRioPlusQuestionRVListAdapter.this).priaseResult(response);
                                    } catch (JSONException e) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                Logger2.log("AAA", "prise-onFail-0:" + errorMsg);
                                // Only the local entity is reverted. notifyDataSetChanged rebinds
                                // every row, so this row shows the restored count and, with no DAO
                                // record, the praise image.
                                question.setPraiseCount(question.getPraiseCount() - 1);
                                notifyDataSetChanged();
                                ToastUtils.show(getContext(DetailQuaneRioPlusQuestionRVListAdapter.this), getContext(DetailQuaneRioPlusQuestionRVListAdapter.this).getString(R.string.base_operator_fail));
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (questions != null) {
            return questions.size();
        } else {
            return 0;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Can be set at any time, because each tap reads the field when it happens.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //点赞
    public final HashMap buildParams(String id) {

        // The sign is CryptoUtils.encrypt applied to the sid text followed by the id; an id of 42,
        // for example, signs the sid string with "42" appended. The map carries sid, qid and sign.
        // Any exception makes the method return null instead of a map.
        try {
            HashMap param = new HashMap();
            String sign = CryptoUtils.encrypt("YOUR_SIGN_KEY", context.getResources().getString(R.string.post_sid) + id);
            param.put("sid", context.getResources().getString(R.string.post_sid));
            param.put("qid", "" + id);
            param.put("sign", sign);
            return param;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The fixed endpoint that receives praise requests.
     */
    public final String submitUrl() {
        return "https://h5.news-platform.example/api/submitAskPlusQuestionEvent";
    }

    /**
     * These static accessors take the adapter explicitly and are what the click and request
     * callbacks call. Each one returns a field or the result of the matching instance method.
     */
    public static String getSubmitUrl(DetailQuaneRioPlusQuestionRVListAdapter detailQuaneRioPlusQuestionRVListAdapter) {
        return detailQuaneRioPlusQuestionRVListAdapter.submitUrl();
    }

    public static HashMap buildParams(DetailQuaneRioPlusQuestionRVListAdapter detailQuaneRioPlusQuestionRVListAdapter, String id) {
        return detailQuaneRioPlusQuestionRVListAdapter.buildParams(id);
    }


    /**
     * Returns the context given to the constructor, which is used for toasts, strings and the
     * animation.
     */
    public static Context getContext(DetailQuaneRioPlusQuestionRVListAdapter detailQuaneRioPlusQuestionRVListAdapter) {
        return detailQuaneRioPlusQuestionRVListAdapter.context;
    }

    public static CommentDao getCommentDao(DetailQuaneRioPlusQuestionRVListAdapter detailQuaneRioPlusQuestionRVListAdapter) {
        return detailQuaneRioPlusQuestionRVListAdapter.commentDao;
    }

    public static PraiseResultListener getPraiseHelper(DetailQuaneRioPlusQuestionRVListAdapter detailQuaneRioPlusQuestionRVListAdapter) {
        return detailQuaneRioPlusQuestionRVListAdapter.praiseHelper;
    }
}
