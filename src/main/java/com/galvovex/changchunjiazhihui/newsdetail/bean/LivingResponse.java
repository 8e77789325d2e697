package com.galvovex.changchunjiazhihui.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a live article's entries (getLiveList): the live topic itself (main) and its
 * entries (list). Gson fills the fields by their JSON keys.
 */
public class LivingResponse implements Serializable {

    public boolean success;
    public String msg;
    public MainEntity main;
    public List<MainEntity> list;

    public static LivingResponse objectFromData(String str) {
        return new Gson().fromJson(str, LivingResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    /** The live topic, or one entry of it. */
    public static class MainEntity implements Serializable {
        public int fileID;
        public String content;
        public String publishTime;
        public String userName;
        public int userType;
        public String faceUrl;
        public int liveStatus;
        public LiveStream liveStream;
        public ArticleInfo articleInfo;
        public AttachmentsEntity attachments;

        public int getFileID() {
            return fileID;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        /** The video stream of the live topic: playStatus 2 is live (rtmpUrl), 3 is over (playbackUrl). */
        public static class LiveStream implements Serializable {
            public boolean disabled;
            public int playStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }

        /** The article that the live topic stands in. */
        public static class ArticleInfo implements Serializable {
            public String title;
            public int countClick;
            public int praiseStatus;
            public double praiseAmount;
            public String 直播开始时间;
            public String 直播结束时间;
        }

        /** An entry's pictures and videos, with the shown size of a single picture. */
        public static class AttachmentsEntity implements Serializable {
            public List<String> pics;
            public List<String> videos;
            public List<String> videoPics;
            public int pic1width;
            public int pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public int getPic1width() {
                return pic1width;
            }

            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }
    }
}
