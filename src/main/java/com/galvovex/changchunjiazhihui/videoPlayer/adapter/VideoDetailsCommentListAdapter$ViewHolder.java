/*
 * A holder for one row of the video comment list: fifteen public view fields, each tagged with
 * @Bind and its layout id. It has no logic of its own. The fields stay null until
 * VideoDetailsCommentListAdapter$ViewHolder$$ViewBinder fills them from a row view, and that
 * binder's unbind sets them back to null.
 */
package com.galvovex.changchunjiazhihui.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.view.CircleImageView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextViewInCircle;

public class VideoDetailsCommentListAdapter$ViewHolder {
        @Bind(R.id.comment_type_tv)
        public TypefaceTextView comment_type_tv;
        @Bind(R.id.comment_head_left_icon)
        public CircleImageView commentHeadLeftIcon;
        @Bind(R.id.text_newcomment_author)
        public TypefaceTextViewInCircle textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        public TypefaceTextViewInCircle textNewcommentTime;
        @Bind(R.id.newcomment_great_count)
        public TypefaceTextViewInCircle newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        public TypefaceTextViewInCircle dianzanTv;
        @Bind(R.id.newcomment_great_image)
        public ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        public ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        public LinearLayout commentPriseLl;
        @Bind(R.id.text_newcomment_content)
        public TypefaceTextViewInCircle textNewcommentContent;
        @Bind(R.id.text_newcomment_parentUserName)
        public TypefaceTextViewInCircle textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        public TypefaceTextViewInCircle textNewcommentParentContent;
        @Bind(R.id.ll_parent_comment)
        public LinearLayout llParentComment;
        @Bind(R.id.ll_comment_content)
        public LinearLayout llCommentContent;
        /**
         * Declared as a plain View, which matches the binder assigning it without a cast.
         */
        @Bind(R.id.comment_bottom_divider)
        public View commentBottomDivider;
}
