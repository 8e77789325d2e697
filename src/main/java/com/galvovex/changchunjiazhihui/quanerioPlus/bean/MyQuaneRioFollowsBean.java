/*
 * Maps a JSON response holding a success flag and a list of entries onto plain Serializable
 * objects, with static factories on both the outer bean and its nested ListEntity. Each factory
 * builds a fresh Gson per call. The single-object factories retry with fastjson when Gson throws.
 * The keyed factories first parse the outer text with org.json, read the value under the given key
 * as a string, and hand that string to Gson. Neither class holds shared state, so the factories
 * can be called in any order.
 */
package com.galvovex.changchunjiazhihui.quanerioPlus.bean;

import com.alibaba.fastjson.JSON;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuaneRioFollowsBean implements Serializable{

    /**
     * Stays false when the JSON has no success key, because both Gson and fastjson leave absent
     * primitives at their defaults.
     */
    public boolean success;

    /**
     * Null, not empty, when the JSON has no list key, so callers must check before iterating.
     */
    public List<ListEntity> list;

    /**
     * Parses str as a top-level JSON array of whole beans. There is no fastjson retry here: a Gson
     * syntax error reaches the caller, and a null str yields null rather than an empty list.
     */
    public static List<MyQuaneRioFollowsBean> arrayMyQuaneRioFollowsBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<MyQuaneRioFollowsBean>
        // at runtime, which erasure would otherwise drop. With a raw list type, Gson would fill
        // the list with maps instead of beans.
        Type listType = new TypeToken<ArrayList<MyQuaneRioFollowsBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Gson is tried first, and fastjson is used only if Gson throws. A null str makes Gson return
     * null without throwing, so null comes back and fastjson is never tried. If fastjson also
     * fails, its exception propagates to the caller.
     */
    public static MyQuaneRioFollowsBean objectFromData(String str) {
        MyQuaneRioFollowsBean ret=null;
        try {
            ret= new Gson().fromJson(str, MyQuaneRioFollowsBean.class);
        }catch (Exception e){
            // fall back to fastjson when Gson cannot parse the data
            ret= JSON.parseObject(str,MyQuaneRioFollowsBean.class);
        }
        return ret;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Reads the value under key as a string and parses that text with Gson. For example, key
     * "data" on {"data":"{\"success\":true}"} gives a bean with success true. A non-object str or
     * an absent key raises JSONException, which is printed and turned into null. Gson errors are
     * not JSONException, so they still propagate.
     */
    public static MyQuaneRioFollowsBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyQuaneRioFollowsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same key lookup as the keyed objectFromData, but a JSONException gives a new empty
     * ArrayList instead of null. A Gson error on the extracted text still propagates.
     */
    public static List<MyQuaneRioFollowsBean> arrayMyQuaneRioFollowsBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MyQuaneRioFollowsBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * One element of list. Instances are filled by whichever parser built the outer bean, and the
     * static factories here repeat the outer pattern for JSON that holds entries on their own.
     */
    public static class ListEntity implements Serializable{
        public String title;
        public String imgUrl;
        public String createtime;
        public int askCount;
        public int interestCount;
        /**
         * Keeps 1 when the JSON omits isFollow, because both parsers create the object through its
         * no-arg constructor, which runs this initializer. Every other int field falls back to 0
         * instead.
         */
        public int isFollow=1;
        public int publishStatus;
        public String authorFace;
        public int aid;
        public String tag;
        public String authorDesc;
        public String authorName;
        /**
         * Its runtime type depends on the parser. For a JSON number 5, Gson stores a Double 5.0,
         * while the fastjson retry stores an Integer 5. Callers must check the type before
         * casting.
         */
        public Object orderID;
        public String modifyTime;
        public int uid;
        public String askTime;
        public int authorID;
        public String sid;
        public String endTime;
        public String description;
        public int fid;
        public String authorTitle;
        public String beginTime;

        /**
         * Array form for bare entries. Like the outer array factory, it has no fallback and
         * returns null for null input.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Uses the same Gson-then-fastjson order as the outer objectFromData, so the types of
         * loosely typed fields such as orderID depend on which parser succeeded.
         */
        public static ListEntity objectFromData(String str) {
            ListEntity ret=null;
            try {
                ret= new Gson().fromJson(str, ListEntity.class);
            }catch (Exception e){
                // fall back to fastjson when Gson cannot parse the data
                ret= JSON.parseObject(str,ListEntity.class);
            }
            return ret;
        }

        public int getAid() {
            return aid;
        }

        public int getAskCount() {
            return askCount;
        }

        public String getAskTime() {
            return askTime;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFid() {
            return fid;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public Object getOrderID() {
            return orderID;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getSid() {
            return sid;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getUid() {
            return uid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public void setAuthorDesc(String authorDesc) {
            this.authorDesc = authorDesc;
        }

        public void setAuthorFace(String authorFace) {
            this.authorFace = authorFace;
        }

        public void setAuthorID(int authorID) {
            this.authorID = authorID;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorTitle(String authorTitle) {
            this.authorTitle = authorTitle;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Keyed single-entry lookup. A JSONException, from bad outer text or an absent key, is
         * printed and yields null.
         */
        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty ArrayList on JSONException. An absent key and a key holding []
         * therefore give the same result.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }
}
