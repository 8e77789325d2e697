package com.galvovex.changchunjiazhihui.topicPlus.bean;

import java.io.Serializable;

/**
 * 发表评论Bean
 */
public class TopicDiscussCommitBean implements Serializable {
}
