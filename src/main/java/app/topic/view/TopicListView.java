/*
 * Screen contract for topic lists: a plain setter, plus a paged setter carrying a success flag and
 * page number.
 */
package app.topic.view;

import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;

import app.base.BaseView;

public interface TopicListView extends BaseView{
    void setTopicList(TopicListBean data);

    void setTopicListPage(boolean isSuccess, int mPageNo, TopicListBean data);
}
