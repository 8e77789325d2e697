/*
 * Data holder for one group of article images, with title, subtitle, image count and position,
 * plus selected and success flags.
 */
package app.news.api;

import com.galvovex.changchunjiazhihui.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class NewsImageGroup {

    public int id;
    public int position;
    public String title; // 标题
    public String subtitle; // 副标题
    public int imageCount;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images;
    public boolean selected;
    public boolean success;

    /**
     * The argument order puts position second; selected and success are not set here, so they
     * start false.
     */
    public NewsImageGroup(int id,  int position,String title, String subtitle, int imageCount,
                          ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageCount = imageCount;
        this.images = images;
        this.position = position;
    }

    public int getImageCount() {
        return imageCount;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImages() {
        return images;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
