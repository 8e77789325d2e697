/*
 * Binds comment entries to the rows of a question's comment list. Each row shows the avatar, name,
 * time and text, an optional quoted parent comment, and a praise count with a tappable praise
 * control. getView inflates or reuses a row and colours it from the application-wide theme
 * settings. It also places a hot or new section header by position, and flags official replies
 * (user id 0) and the question author with icons. Praise state comes from a local PraiseDb: a tap
 * on an unpraised row posts an event request, updates the item and saves it to that cache.
 * setItems, addItems and clearItems change the list and refresh the view.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment.ListEntity;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.core.main.db.PraiseDb;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailQuaneRioPlusQuestionCommentListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Holds the same list object the constructor receives, not a copy, so the caller's list and
     * this adapter share entries.
     */
    public ArrayList<ListEntity> items = new ArrayList<ListEntity>();
    public OnItemClickListener listener = null;
    /**
     * Row index that gets the new-comments header. The constructor sets it from hotCommentCount,
     * so with 3 hot comments the header lands on row 3, right after the hot block. setItems
     * replaces it with the value passed there.
     */
    public int newCommentStart;
    /**
     * 问题作者id
     */
    public int questionAuthorId;
    /**
     * Local record of comments this user has praised. A hit for a comment id means the row shows
     * the praised icon and the cached count instead of the server count in the item.
     */
    public PraiseDb praiseCache;
    /**
     * Shared by every row and recomputed at the start of each bind, so it always reflects the
     * theme settings current at that moment.
     */
    public int color;
    /**
     * Casting the application context requires the running application object to be a ThemeData,
     * otherwise construction fails with ClassCastException.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public DetailQuaneRioPlusQuestionCommentListAdapter(Context context, ArrayList<ListEntity> items, int hotCommentCount,
                                                      int newCommentStart, int questionAuthorId, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.newCommentStart = hotCommentCount;
        this.questionAuthorId = questionAuthorId;
        this.listener = listener;
        praiseCache = new PraiseDb(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setItems or addItems reorders or grows
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag has no holder yet, so it is treated like a fresh inflate.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_quanerio_quest_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final ListEntity item = items.get(position);
        // A hot header appears only on row 0, and only if that entry is hot. The new header goes
        // at newCommentStart: with newCommentStart 0 and a non-hot first entry, row 0 gets the new
        // header instead. Every other row shows the thin divider in place of a header.
        if (0 == position && item.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == newCommentStart) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }

        // Only the final row draws the bottom divider.
        if (position == getCount() - 1) {
            holder.commentBottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.commentBottomDivider.setVisibility(View.GONE);
        }


        // 根据主题灰度模式选择颜色
        if (themeData.themeGray == 1) {
            // themeGray 1 selects the grey colour, 0 parses themeColor (Color.parseColor throws
            // IllegalArgumentException on a malformed string), and any other value falls back to
            // the theme_color resource.
            color = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            color =  Color.parseColor(themeData.themeColor);
        } else {
            color = context.getResources().getColor(R.color.theme_color);
        }
        // The cast requires the header's layout background to be a GradientDrawable; stroke and
        // fill are both set to the theme colour.
        GradientDrawable headerBackground = (GradientDrawable) holder.commentListHeader.getBackground();
        headerBackground.setStroke(1, color);
        headerBackground.setColor(color);
        // 更改文章评论者颜色

        holder.textNewcommentAuthor.setTextColor(color);
        holder.dianzanTv.setTextColor(color);
        holder.textNewcommentParentUserName.setTextColor(color);
        // The praised icon is redrawn as a bitmap tinted with the theme colour on every bind, so
        // it follows theme changes.
        Bitmap praisedBitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.great_cancel_button));
        praisedBitmap = BitmapUtils.tintBitmap(praisedBitmap, color);
        BitmapDrawable drawable = new BitmapDrawable(praisedBitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);


        // User id 0 is checked first, so if questionAuthorId is also 0 these rows get the reply
        // icon, never the question-author icon. In grey mode the flag icons are tinted grey rather
        // than shown in their own colours.
        if (item.getUserID() == 0) {
            if (themeData.themeGray == 1) {
                Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_quanerio_question_reply_icon));
                bitmap = BitmapUtils.tintBitmap(bitmap, color);
                BitmapDrawable flagDrawable = new BitmapDrawable(bitmap);
                holder.imgAuthorFlag.setImageDrawable(flagDrawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_quanerio_question_reply_icon);
            }

            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.quanerio_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.quanerio_comment_guanfang));
        } else if (item.getUserID() == questionAuthorId) {

            if (themeData.themeGray == 1) {
                Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_quanerio_question_icon));
                bitmap = BitmapUtils.tintBitmap(bitmap, color);
                BitmapDrawable flagDrawable = new BitmapDrawable(bitmap);
                holder.imgAuthorFlag.setImageDrawable(flagDrawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_quanerio_question_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.quanerio_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.quanerio_comment_author));
        } else {
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(color);
            holder.commentHeadLeftIcon.setBorderColor(color);
        }

        // The name colour set for the theme earlier is overridden here by the branch above for
        // official and author rows.
        holder.textNewcommentAuthor.setText(ScreenUtils.formatUserName(item.getUserName()));
        holder.textNewcommentContent.setText(item.getContent());
        holder.textNewcommentTime.setText(DateUtils.formatTime(item.getCreateTime()));

        // The quoted parent block is shown only when a parent id above 0 and non-empty parent text
        // both exist. It uses the same user-id checks as the commenter flag above.
        if (item.getParentID() > 0 && !StringUtils2.isEmpty(item.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(item.getParentUserName());
            holder.textNewcommentParentContent.setText(item.getParentContent());
            if (item.getParentUserID() == 0) {
                if (themeData.themeGray == 1) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_quanerio_question_reply_icon));
                    bitmap = BitmapUtils.tintBitmap(bitmap, color);
                    BitmapDrawable flagDrawable = new BitmapDrawable(bitmap);
                    holder.imgAuthorParentFlag.setImageDrawable(flagDrawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_quanerio_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.quanerio_comment_guanfang));
            } else if (item.getParentUserID() == questionAuthorId) {
                if (themeData.themeGray == 1) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.ic_quanerio_question_icon));
                    bitmap = BitmapUtils.tintBitmap(bitmap, color);
                    BitmapDrawable flagDrawable = new BitmapDrawable(bitmap);
                    holder.imgAuthorParentFlag.setImageDrawable(flagDrawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_quanerio_question_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.quanerio_comment_author));
            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(color);
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        // A null face URL counts as empty here, so the inner null check only repeats that
        // guarantee.
        if (!StringUtils2.isEmpty(item.getFaceUrl())) {
            //Glide 加载图片简单用法
            String faceUrl = "";
            // Both branches append the same server-side resize query for a 160 by 160 filled crop.
            // Only non-GIF images also ask for webp format, so GIFs keep their original format.
            if (item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif")||item.getFaceUrl().endsWith(".GIF"))){
                faceUrl = item.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
            }else{
                faceUrl = item.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
            }
            Glide.with(context)
                .load(faceUrl)
                .placeholder(R.drawable.comment_user_head_icon)
                .into(holder.commentHeadLeftIcon);
            // Grey mode desaturates the avatar view after the load is requested.
            if (themeData.themeGray == 1) {
                ViewUtils.grayscale(holder.commentHeadLeftIcon);
            }
        }else {
            // Clearing the pending Glide request stops an avatar still loading for the previous
            // row from landing on this reused view.
            Glide.with(context).clear(holder.commentHeadLeftIcon);
            holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
        }
        // A cache hit takes precedence over item.getCountPraise(), so the row keeps showing the
        // count saved after this user's own praise.
        ListEntity commentPraise = praiseCache.find(item.getCommentID());

        int praiseCount;
        if (commentPraise != null) {
            praiseCount = commentPraise.getCountPraise();
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
        } else {
            praiseCount = item.getCountPraise();
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
        }
        holder.newcommentGreatCount.setText(String.valueOf(praiseCount));

        // The floating praise label stays hidden except while its animation runs.
        holder.dianzanTv.setVisibility(View.GONE);
        // The tag records which entry this reused row currently shows; the async callback compares
        // it before touching the row.
        holder.commentPriseLl.setTag(item);
        holder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible praised icon acts as the already-praised flag: a second tap only
                // shows a toast and sends nothing.
                if(holder.newcommentGreatCancleImage.getVisibility()==View.VISIBLE){
                    ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }
                // The comment id goes out as a string in the parameters built by
                // buildRequestParams and posted to getApiUrl.
                RequestManager.getInstance().postRequestNoCheck(getApiUrl(), buildRequestParams(item.getCommentID() + ""), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String datas) {
                        Logger2.debug("AAA", "prise-onSuccess:" + datas);
                        int countPraise = 0;
                        // A null or empty response is ignored silently: no count change, no cache
                        // save and no toast.
                        if (datas != null && !datas.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(datas);
                                // getInt throws JSONException when countPraise is missing or not
                                // numeric, which lands in the failure toast below.
                                countPraise = jsonObject.getInt("countPraise");
                                item.setCountPraise(countPraise);
                                // The view is updated only if the row still shows this entry. If
                                // it was recycled for another comment meanwhile, only the item and
                                // the cache change.
                                if (holder.newcommentGreatCount != null && holder.commentPriseLl.getTag() == item) {
                                    holder.newcommentGreatImage.setVisibility(View.GONE);
                                    holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);

                                    // 点赞动画
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            holder.dianzanTv.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // Hiding and clearing the animation returns the label
                                            // to its resting hidden state after each praise.
                                            holder.dianzanTv.setVisibility(View.GONE);
                                            holder.dianzanTv.clearAnimation();
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    holder.dianzanTv.startAnimation(animation);

                                    holder.newcommentGreatCount.setText(countPraise + "");
                                }
                                // Saving the item, whose count was just updated, is what makes
                                // later binds find it in praiseCache and show it as praised.
                                praiseCache.save(item);
                            } catch (JSONException e) {
                                ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger2.debug("AAA", "prise-onFail-0:" + msg);
                        // On failure nothing is saved, so the row stays unpraised and can be
                        // tapped again.
                        ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener from the constructor is called for every row tap with the bound
                // entry, so it has to be set.
                listener.onItemClick(item);
            }
        });

        return convertView;
    }

    /**
     * Sends the sid resource string, the comment id, and the fixed type and eventType values as
     * form parameters.
     */
    public final HashMap buildRequestParams(String id) {
        HashMap params = new HashMap();
        params.put("sid", context.getResources().getString(R.string.post_sid));
        params.put("id", id + "");
        params.put("type", "1");
        params.put("eventType", "2");
        return params;
    }

    public final String getApiUrl() {
        return "https://h5.cloud.example/api/event";
    }


    public void clearItems() {
        items.clear();
        // Clearing empties the shared list object as well, since the adapter holds the caller's
        // list.
        notifyDataSetChanged();
    }

    /**
     * The header index is updated together with the entries so the new-comments header matches the
     * new data.
     */
    public void setItems(ArrayList<ListEntity> items, int newCommentStart) {
        this.items.clear();
        this.newCommentStart = newCommentStart;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ListEntity> items) {
        // Appending leaves newCommentStart unchanged, so paging extra comments does not move the
        // header.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * item 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(Object o);
    }


    /**
     * ButterKnife binds all fields from the inflated row, so each ID must exist in
     * detail_quanerio_quest_comment_list_item.
     */
    public class ViewHolder {
        /**
         * Visible on rows without a section header, hidden on rows that show one.
         */
        @Bind(R.id.comment_head_divider)
        public View commentHeadDivider;
        @Bind(R.id.comment_bottom_divider)
        public View commentBottomDivider;
        /**
         * Container for the hot or new section header; shown only on the header rows chosen in
         * getView.
         */
        @Bind(R.id.fl_comment_head)
        public LinearLayout flCommentHead;
        @Bind(R.id.comment_list_header)
        public TextView commentListHeader;
        @Bind(R.id.comment_head_left_icon)
        public CircleImageView commentHeadLeftIcon;
        @Bind(R.id.img_author_flag)
        public ImageView imgAuthorFlag;
        @Bind(R.id.img_author_parent_flag)
        public ImageView imgAuthorParentFlag;
        @Bind(R.id.text_newcomment_author)
        public TypefaceTextViewInCircle textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        public TypefaceTextViewInCircle textNewcommentTime;
        /**
         * Label shown only while the praise animation plays after a successful request.
         */
        @Bind(R.id.dianzan_tv)
        public TypefaceTextViewInCircle dianzanTv;
        /**
         * Unpraised icon, visible when the comment has no entry in praiseCache.
         */
        @Bind(R.id.newcomment_great_image)
        public ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_count)
        public TypefaceTextViewInCircle newcommentGreatCount;
        /**
         * Praised icon, tinted with the theme colour. Its visibility is read as the
         * already-praised flag in the tap handler.
         */
        @Bind(R.id.newcomment_great_cancle_image)
        public ImageView newcommentGreatCancleImage;
        /**
         * Tap target for praising; its tag holds the entry the row currently shows.
         */
        @Bind(R.id.comment_prise_ll)
        public LinearLayout commentPriseLl;
        @Bind(R.id.text_newcomment_parentUserName)
        public TypefaceTextViewInCircle textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        public TypefaceTextViewInCircle textNewcommentParentContent;
        /**
         * Shown only when the entry has a parent id and parent text.
         */
        @Bind(R.id.ll_parent_comment)
        public LinearLayout llParentComment;
        @Bind(R.id.ll_comment_content)
        public LinearLayout llCommentContent;
        @Bind(R.id.text_newcomment_content)
        public TypefaceTextViewInCircle textNewcommentContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
