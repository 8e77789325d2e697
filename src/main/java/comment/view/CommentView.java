/*
 * Receives hot and normal comment lists plus paging state: whether more exists, and the last
 * comment id as cursor.
 */
package comment.view;

import com.galvovex.changchunjiazhihui.comment.bean.NewsComment;

import java.util.List;

import app.base.BaseView;

public interface CommentView extends BaseView {
    void getHotCommentsData(List<NewsComment.ListEntity> hotComments);
    void getNomalCommentsData(List<NewsComment.ListEntity> normalComments);
    void setHasMoretData(boolean isHasMoretData, String lastId);
}
