/*
 * Holds two nested row types and no fields of its own: RecSubsBean for a recommended subscription
 * column and RecArticlesBean for a recommended article. Each has a static parser that turns a JSON
 * array string into an ArrayList through Gson, with the field names giving the JSON keys. Callers
 * get a list or null and must check for null. Both types are Serializable, so rows can be put into
 * an Intent or Bundle.
 */
package com.galvovex.changchunjiazhihui.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation row of a news list: the subscription columns ("recSubs") and the articles
 * ("recArticles") that it recommends, each given as JSON text in the row's map.
 */
public class RecSubColumn implements Serializable {

    /**
     * A recommended subscription column.
     */
    public static class RecSubsBean implements Serializable {
        public int columnID;
        public String columnName;
        public String description;
        public String imgUrl;
        public int fileID;
        /**
         * The one field with a setter, so a row's follow state can be flipped after parsing; the
         * rest keep what Gson read.
         */
        public boolean isSubscribed;
        public int isHide;

        /**
         * The list that the JSON array text holds; null for empty or malformed text.
         */
        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            try {
                // The anonymous TypeToken subclass keeps the element type ArrayList<RecSubsBean>,
                // which plain generics lose at run time, so Gson builds RecSubsBean objects rather
                // than maps.
                Type listType = new TypeToken<ArrayList<RecSubsBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            } catch (Exception e) {
                // Any parse failure, such as a JSON object where an array is expected, is
                // swallowed and reported as null.
                return null;
            }
        }

        public int getColumnID() {
            return columnID;
        }

        public int getFileID() {
            return fileID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Both getters read the same flag.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public int getIsHide() {
            return isHide;
        }
    }

    /**
     * A recommended article.
     */
    public static class RecArticlesBean implements Serializable {
        public int fileID;
        public int columnID;
        public String title;
        public int articleType;
        public String pic1;
        public String pic2;
        public String pic3;
        public int bigPic;
        public String publishTime;
        public int countClick;
        public int isTop;
        public int version;
        /**
         * abstract is a Java keyword, so the field is named abstractX and the annotation maps it
         * back to the JSON key "abstract".
         */
        @SerializedName("abstract")
        public String abstractX;
        public String realPublishTime;
        public int linkID;
        public int discussClosed;
        public int countWxLiteClick;
        public int countRatio;
        /**
         * Counts stay 0 when the JSON omits their keys, because Gson leaves absent int fields at
         * their default.
         */
        public int countDiscuss;
        public int countPraise;
        public int countShare;
        public int countShareClick;
        public String tag;
        public String contentUrl;
        public int position;
        public int extGroupID;
        /**
         * Gson matches these eight keys by the exact field names, so the JSON must use the same
         * characters.
         */
        public String 直播开始时间;
        public String 直播结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;

        /**
         * The list that the JSON array text holds; null for empty or malformed text.
         */
        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            try {
                Type listType = new TypeToken<ArrayList<RecArticlesBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            } catch (Exception e) {
                return null;
            }
        }

        public int getFileID() {
            return fileID;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getTitle() {
            return title;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getBigPic() {
            return bigPic;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getVersion() {
            return version;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public int getLinkID() {
            return linkID;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public int getCountRatio() {
            return countRatio;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public String getTag() {
            return tag;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getPosition() {
            return position;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        /**
         * Start and end read only the first pair of time fields; the other six have no getter in
         * this class.
         */
        public String getStartTime() {
            return 直播开始时间;
        }

        public String getEndTime() {
            return 直播结束时间;
        }
    }
}
