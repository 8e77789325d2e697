/*
 * Receives the content response for a single topic discussion.
 */
package app.topic.view;

import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicDiscussContentResponse;

public interface TopicDiscussContentView {
    void setTopicDiscussContent(TopicDiscussContentResponse response);
}
