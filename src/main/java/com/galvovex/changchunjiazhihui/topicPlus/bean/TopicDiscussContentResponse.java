/*
 * Maps one discussion's JSON onto a discussion-list entry with an extra config field.
 * objectFromData reads it with Gson, so a null string gives null and malformed text throws.
 */
package com.galvovex.changchunjiazhihui.topicPlus.bean;

import com.google.gson.Gson;

/**
 * 话题讨论详情：一条讨论（与讨论列表的条目同形）和专题的文字配置
 */
public class TopicDiscussContentResponse extends TopicDetailDiscussListResponse.ListEntity {

    /**
     * Null when the answer has no "config" key.
     */
    public ConfigEntity config;

    public static TopicDiscussContentResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDiscussContentResponse.class);
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    /**
     * Has the same fields as the topic's config type and adds none.
     */
    public static class ConfigEntity extends TopicDetailMainInfoResponse.ConfigEntity {
    }
}
