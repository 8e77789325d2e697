package com.galvovex.changchunjiazhihui.newsdetail.bean;

public class ImageViewDetailResponse {
    public static class ImagesEntity {
    }
}
