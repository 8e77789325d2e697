/*
 * Receives a discussion list response through a single callback.
 */
package app.topic.view;

import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDetailDiscussListResponse;

public interface TopicDiscussListView {
    void getTopicDiscussList(TopicDetailDiscussListResponse response);
}
