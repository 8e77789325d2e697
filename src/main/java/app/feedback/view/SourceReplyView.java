package app.feedback.view;

import com.galvovex.changchunjiazhihui.home.model.MySourceReplyListResponse;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * The user's tip-offs with their replies: the presenter hands the list it loaded.
 */
public interface SourceReplyView extends BaseView {

    void setReplies(ArrayList<MySourceReplyListResponse> replies);
}
