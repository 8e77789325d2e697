/*
 * Receives a topic list response through one callback.
 */
package app.topic.view;

import com.galvovex.changchunjiazhihui.topicPlus.bean.TopicListBean;

public interface TopicFollowView {
    void getTopicFollow(TopicListBean response);
}
