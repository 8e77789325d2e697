package com.galvovex.changchunjiazhihui.bean;

/**
 * One share target of the share panel (WeChat, QQ, Weibo, copy link ...): its title and icon, and
 * the picture and link of what is shared.
 */
public class ShareRouteBean {
    public String shareRouteTitle;
    public String shareRouteImg;
    public String pic1;
    public String url;

    public ShareRouteBean(String shareRouteTitle, String shareRouteImg, String pic1, String url) {
        this.shareRouteTitle = shareRouteTitle;
        this.shareRouteImg = shareRouteImg;
        this.pic1 = pic1;
        this.url = url;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getShareRouteImg() {
        return shareRouteImg;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }
}
