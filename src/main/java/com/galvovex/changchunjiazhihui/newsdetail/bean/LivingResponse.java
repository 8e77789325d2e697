package com.galvovex.changchunjiazhihui.newsdetail.bean;

public class LivingResponse {
    public static class MainEntity {
        public static class LiveStream {
        }
        public static class ArticleInfo {
        }
        public static class AttachmentsEntity {
        }
    }
}
