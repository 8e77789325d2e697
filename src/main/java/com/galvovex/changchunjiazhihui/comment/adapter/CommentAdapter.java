/*
 * Binds a list of news comments to list rows, each showing author, avatar, time, an optional
 * quoted parent comment and a praise button with its count. getView reuses a tagged row holder and
 * picks a section header from the row's position, its hot flag and newCommentPosition. It then
 * fills in text, avatar, theme colour and praise state, taking the praised state from a local
 * PraiseStore first and otherwise from the comment itself. Tapping praise posts to the event
 * endpoint, guarded per comment id by pendingPraiseIds; on success the new count goes back into
 * the comment and the store. Row taps go to the OnItemClickListener while clickEnabled is true.
 */
package com.galvovex.changchunjiazhihui.comment.adapter;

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
import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

import app.cache.CacheManager;
import app.net.api.RequestManager;
import app.epaper.data.ResultCallback;
import app.common.BitmapUtils;
import app.common.DateUtils;
import app.common.ScreenUtils;
import app.common.StringUtils2;
import shared.app.core.db.PraiseStore;
import lib.log.Logger2;
import lib.util.ToastUtils;
import app.common.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {
    public Context context;

    /**
     * The constructors replace this list with the caller's own list rather than a copy, so rows
     * show whatever that list holds when they are next drawn.
     */
    public ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    /**
     * Index of the row that carries the newest-comments header. If this is 0 and comment 0 is hot,
     * the hot header takes precedence.
     */
    public int newCommentPosition;
    public PraiseStore praiseStore;
    /**
     * Gates only the whole-row click; praise taps still work while this is false.
     */
    public boolean clickEnabled = true;
    public OnItemClickListener itemClickListener;
    /**
     * The application context is cast to ThemeData when the adapter is constructed, so
     * construction fails unless the application object is a ThemeData. Its themeGray and
     * themeColor drive the row colours.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed on every getView call from the current theme values.
     */
    public int themeColor;
    /**
     * Chooses the header style. true shows the video_details_tv title with the wide split line;
     * false shows the framed commentListHeader.
     */
    public boolean detailHeaderStyle = false;
    /**
     * Comment ids whose praise request is in flight. An id is added on tap and removed in both the
     * success and failure callbacks, so a second tap before the reply arrives is dropped.
     */
    private final HashSet<Object> pendingPraiseIds = new HashSet<>();

    /**
     * Each adapter opens its own PraiseStore on the given context; detailHeaderStyle stays false.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int newCommentPosition, OnItemClickListener itemClickListener) {
        this.comments = comments;
        this.newCommentPosition = newCommentPosition;
        this.context = context;
        this.praiseStore = new PraiseStore(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same as the four-argument constructor, but also sets the header style.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int newCommentPosition, OnItemClickListener itemClickListener, boolean detailHeaderStyle) {
        this.comments = comments;
        this.newCommentPosition = newCommentPosition;
        this.context = context;
        this.praiseStore = new PraiseStore(context);
        this.itemClickListener = itemClickListener;
        this.detailHeaderStyle = detailHeaderStyle;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when comments are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger2.debug("CommentAdapter", "-CommentAdapter-hotCommentNum-" + newCommentPosition);
        ViewHolder holder = null;
        // A view with no tag was not created here, so a fresh row is inflated. Otherwise the
        // stored holder is reused, which is why every visibility below is set explicitly: the row
        // may still carry another comment's state.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //采用复杂判断，先取出对象
        final NewsComment.ListEntity comment = comments.get(position);
        // Records which comment the holder now shows, so an in-flight praise reply can tell
        // whether the row has since been recycled to another comment.
        holder.boundComment = comment;
        // Only index 0 can show the hot header; otherwise index newCommentPosition shows the
        // newest header. Example: with a hot comment first and newCommentPosition 3, rows 0 and 3
        // get headers and every other row gets the top divider instead. Each branch sets all four
        // header views, so a recycled row never keeps a header it no longer needs.
        if ((position == 0) && comment.getIsHotComment()) {
            //热评
            if (detailHeaderStyle) {
                holder.video_details_tv.setText(context.getString(R.string.comment_hot_des));
                holder.splite_line_big.setVisibility(View.VISIBLE);
                holder.video_details_tv.setVisibility(View.VISIBLE);
                holder.flCommentHead.setVisibility(View.GONE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            }
        } else if (position == newCommentPosition) {
            //最新
            if (detailHeaderStyle) {
                holder.video_details_tv.setText(context.getString(R.string.comment_new_des));
                holder.splite_line_big.setVisibility(View.VISIBLE);
                holder.video_details_tv.setVisibility(View.VISIBLE);
                holder.flCommentHead.setVisibility(View.GONE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            }
        } else {
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }
        // The bottom divider is shown only under the last row.
        if (position == getCount() - 1) {
            holder.commentBottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.commentBottomDivider.setVisibility(View.GONE);
        }

        holder.textNewcommentAuthor.setText(ScreenUtils.formatUserName(comment.getUserName()));
        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(formatTime(comment.getCreateTime()));
        // A parent id of zero or less hides the quoted parent block.
        if (comment.getParentID() <= 0) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());
        }

        //加载用户头像
        if (comment.getUserID() == 0) {//官方
            // User id 0 takes the avatar URL cached under officialicon; when none is cached, the
            // bundled head icon is shown.
            CacheManager cacheManager = CacheManager.getInstance(context);
            if (!StringUtils2.isEmpty(cacheManager.getString("officialicon"))) {
                Glide.with(context).load(cacheManager.getString("officialicon"))
                        .placeholder(R.drawable.comment_user_head_icon)
                        .into(holder.commentHeadLeftIcon);
                // The grey filter is applied only when an avatar URL is loaded and themeGray is 1.
                if (theme.themeGray == 1) {
                    ViewUtils.setGrayFilter(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        } else {
            if (!StringUtils2.isEmpty(comment.getFaceUrl())) {
                // User avatars are requested with an image-processing query that fills to 160 by
                // 160. URLs ending in .gif or .GIF get the same query without the trailing
                // format,webp step.
                Glide.with(context).load(comment.getFaceUrl() + (((comment.getFaceUrl() != null) && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .placeholder(R.drawable.comment_user_head_icon)
                        .into(holder.commentHeadLeftIcon);
                if (theme.themeGray == 1) {
                    ViewUtils.setGrayFilter(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        }

        int praiseCount = 0;
        // A stored entry means this comment was praised here before. The filled image is shown and
        // the stored count replaces the comment's own; for example, if the list says 4 and the
        // store holds 5 from an earlier tap, 5 is shown.
        NewsComment.ListEntity storedComment = praiseStore.get(comment.getCommentID());
        if (storedComment != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = storedComment.getCountPraise();
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = comment.getCountPraise();
        }
        holder.newcommentGreatCount.setText(String.valueOf(praiseCount));

        // themeGray 1 forces the grey colour and 0 parses the theme's colour string, where
        // Color.parseColor throws on a malformed value. Any other value falls back to the bundled
        // theme colour.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        // The header background must be a GradientDrawable for this cast; both its stroke and its
        // fill take the theme colour.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.commentListHeader.getBackground();
        gradientDrawable.setStroke(1, themeColor);   // 设置矩形边框的宽度和颜色
        gradientDrawable.setColor(themeColor);
        holder.textNewcommentAuthor.setTextColor(themeColor);
        holder.dianzanTv.setTextColor(themeColor);
        holder.textNewcommentParentUserName.setTextColor(themeColor);

        // The praised-state icon is rebuilt and tinted to the theme colour on every bind.
        Bitmap cancelBitmap = BitmapUtils.drawableToBitmapWithAlpha(context.getResources().getDrawable(R.drawable.great_cancel_button));
        //改变图片颜色
		Bitmap tintedBitmap = BitmapUtils.tintBitmap(cancelBitmap, themeColor);
		BitmapDrawable tintedDrawable = new BitmapDrawable(tintedBitmap);
		holder.newcommentGreatCancleImage.setImageDrawable(tintedDrawable);

        // Hidden on each bind so a recycled row does not keep the praise animation label visible.
        holder.dianzanTv.setVisibility(View.GONE);
        // Final copy so the click and network callbacks can reach this row's holder.
        final ViewHolder rowHolder = holder;
        //点赞
        holder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filled image doubles as the already-praised flag, so a repeat praise only
                // shows a toast and sends no request.
                if (rowHolder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(getContext(CommentAdapter.this), getContext(CommentAdapter.this).getString(R.string.comment_dianzan_des));
                    return;
                }
                // HashSet.add returns false when the id is already pending, so repeated taps
                // during one request are dropped.
                if (!pendingPraiseIds.add(comment.getCommentID())) {
                    return;
                }
                // Posts the sid, the comment id and the fixed type and eventType values from
                // buildParams to getEventUrl.
                RequestManager.getInstance().postRequestNoCheck(getEventUrlOf(CommentAdapter.this), buildParamsOf(CommentAdapter.this, "" + comment.getCommentID()), new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String arg0) {
                        Logger2.debug("AAA", "prise-onSuccess:" + arg0);
                        // The id is freed before parsing, so even an empty or unparsable reply
                        // allows a new attempt.
                        pendingPraiseIds.remove(comment.getCommentID());
                        // An empty or null reply is ignored without a toast and without a store
                        // write.
                        if (arg0 != null && !arg0.equals("")) {
                            //request success
                            try {
                                JSONObject object = new JSONObject(arg0);
                                // getInt throws when countPraise is missing or not a number, which
                                // skips both the count update and the store write below.
                                final int countPraise = object.getInt("countPraise");
                                comment.setCountPraise(countPraise);
                                // Views are touched only if the holder is still bound (its fields
                                // are non-null) and still shows this comment. The comment entity
                                // and the store are updated either way, so a recycled row keeps
                                // its new content and shows the praise on its next bind.
                                if (rowHolder.newcommentGreatCount != null && rowHolder.boundComment == comment) {
                                    rowHolder.newcommentGreatImage.setVisibility(View.GONE);
                                    rowHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                    //动画效果展示一下
                                    Animation dianzanAnim = AnimationUtils.loadAnimation(getContext(CommentAdapter.this), R.anim.dianzan);
                                    // The label is visible only while the animation runs and is
                                    // hidden again when it ends.
                                    dianzanAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            rowHolder.dianzanTv.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            rowHolder.dianzanTv.setVisibility(View.GONE);
                                            rowHolder.dianzanTv.clearAnimation();
                                        }
                                    });
                                    rowHolder.dianzanTv.startAnimation(dianzanAnim);
                                    rowHolder.newcommentGreatCount.setText("" + countPraise);
                                }
                                //update local store
                                getPraiseStore(CommentAdapter.this).add(comment);
                            } catch (JSONException ex) {
                                ToastUtils.show(getContext(CommentAdapter.this), getContext(CommentAdapter.this).getString(R.string.base_operator_fail));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Logger2.debug("AAA", "prise-onFail-0:" + errorMsg);
                        // Freeing the id on failure lets the user retry.
                        pendingPraiseIds.remove(comment.getCommentID());
                        ToastUtils.show(getContext(CommentAdapter.this), getContext(CommentAdapter.this).getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });

        //点击整项时通知监听器
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time, so a change to clickEnabled also applies to rows
                // already on screen.
                if (isClickEnabled(CommentAdapter.this)) {
                    getItemClickListener(CommentAdapter.this).onItemClicked(comment);
                }
            }
        });
        return convertView;
    }

    /**
     * Turns a yyyy-MM-dd HH:m:s timestamp into DateUtils' relative text, but switches to MM-dd
     * HH:mm once that text shows more than seven days. Example: 10天前 yields 10, which exceeds 7,
     * so the month-day form replaces it; 7天前 is kept. On any exception, such as a null or
     * unparsable time, the result is the empty string, or the relative text if it was already
     * computed.
     */
    public final String formatTime(String time) {
        String diffTimeStr = "";
        try {
            // Single m and s still accept two-digit minutes and seconds when parsing.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date = formatter.parse(time);
            diffTimeStr = DateUtils.getTimeDiffText(new Date().getTime(), date.getTime());
            if (diffTimeStr != null && diffTimeStr.contains("天前")) {
                // The day count is the text before the first 天, trimmed.
                int position = diffTimeStr.indexOf("天");
                String daysText = diffTimeStr.substring(0, position).trim();
                Integer days = Integer.parseInt(daysText);
                if (days > 7) {
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    diffTimeStr = format.format(date);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffTimeStr;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * CommentAdapter$ViewHolder$$ViewBinder.
     */
    public static class ViewHolder {
        @Bind(R.id.comment_head_left_icon)
        public CircleImageView commentHeadLeftIcon;
        @Bind(R.id.comment_list_header)
        public TextView commentListHeader;
        @Bind(R.id.comment_head_divider)
        public View commentHeadDivider;
        @Bind(R.id.fl_comment_head)
        public LinearLayout flCommentHead;
        @Bind(R.id.text_newcomment_author)
        public TextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        public TextView textNewcommentContent;
        @Bind(R.id.ll_parent_comment)
        public LinearLayout llParentComment;
        @Bind(R.id.text_newcomment_parentUserName)
        public TextView textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        public TextView textNewcommentParentContent;
        @Bind(R.id.ll_comment_content)
        public LinearLayout llCommentContent;
        @Bind(R.id.text_newcomment_time)
        public TextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        public ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        public ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        public LinearLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        public TextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        public TextView dianzanTv;
        @Bind(R.id.comment_bottom_divider)
        public View commentBottomDivider;
        @Bind(R.id.item_height)
        public LinearLayout item_height;
        @Bind(R.id.video_details_tv)
        public TypefaceTextView video_details_tv;
        @Bind(R.id.splite_line_big)
        public View splite_line_big;
        /**
         * Not bound by id; getView sets it on each bind.
         */
        public NewsComment.ListEntity boundComment;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds the form fields of a praise request as a raw-typed map with string values. type and
     * eventType are fixed.
     */
    public final HashMap buildParams(String commentId) {
        HashMap map = new HashMap();
        map.put("sid", context.getResources().getString(R.string.post_sid));
        map.put("id", "" + commentId);
        map.put("type", "" + "1");
        map.put("eventType", "" + "2");
        return map;
    }

    /**
     * Fixed endpoint that every praise request posts to.
     */
    public final String getEventUrl() {
        return "https://h5.readerapi.example/api/event";
    }

    /**
     * These static accessors take the adapter explicitly; the anonymous listeners in getView call
     * them with CommentAdapter.this.
     */
    public static Context getContext(CommentAdapter adapter) {
        return adapter.context;
    }

    public static String getEventUrlOf(CommentAdapter adapter) {
        return adapter.getEventUrl();
    }

    public static HashMap buildParamsOf(CommentAdapter adapter, String commentId) {
        return adapter.buildParams(commentId);
    }

    public static PraiseStore getPraiseStore(CommentAdapter adapter) {
        return adapter.praiseStore;
    }

    public static boolean isClickEnabled(CommentAdapter adapter) {
        return adapter.clickEnabled;
    }

    public static OnItemClickListener getItemClickListener(CommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Receives the tapped row's NewsComment.ListEntity as a plain Object.
     */
    public interface OnItemClickListener {
        void onItemClicked(Object object);
    }

}
