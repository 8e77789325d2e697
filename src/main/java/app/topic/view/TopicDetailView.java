/*
 * Contract for a topic detail screen: one call delivers the topic's main info, the other delivers
 * its discussion list.
 */
package app.topic.view;

import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailMainInfoResponse;

import app.base.BaseView;

public interface TopicDetailView extends BaseView {
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse data);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data);
}
