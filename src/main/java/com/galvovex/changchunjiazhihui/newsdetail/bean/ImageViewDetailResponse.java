package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.galvovex.changchunjiazhihui.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * An image article (getArticle): its title and pictures, and the adverts that it carries. Gson
 * fills the fields by their JSON keys.
 */
public class ImageViewDetailResponse implements Serializable {

    public int fileID;
    public String title;
    public List<ImagesEntity> images;
    public List<AdvBean> adv;

    public static ImageViewDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, ImageViewDetailResponse.class);
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    /** One picture with its caption; imageType 1 marks an advert page. */
    public static class ImagesEntity implements Serializable {
        public String imageUrl;
        public String summary;
        public int imageType;
        public String advTitle;
        public int advID;
        public String contentUrl;
        public String type;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
