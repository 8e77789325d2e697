/*
 * Holds one comment record and builds it from a JSON object sent by the server. The JSONObject
 * constructor is the only code here that fills fields from data. It copies scalar keys one by one
 * and turns imgUrl and videoUrl into lists. The parent-reply fields other than parentID, plus
 * topDiscuss, articleType, attr and isHotComment, are left for callers to set. Every field is
 * public, so the getters and setters are a convenience layer over the same state.
 */
package com.galvovex.changchunjiazhihui.comment.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment implements Serializable {
    public int id;
    public String content;
    public String userID;
    public String userName;
    public String userIcon;
    public ArrayList<String> imgUrl;
    public ArrayList<String> videoUrl;
    public String created;
    public int countPraise;
    public int countDiscuss;
    public double longitude;
    public double latitude;
    public String location;
    public String articleId;  //文章id
    public int articleType;
    public String articleTitle;   //文章title
    public String attr;
    public boolean getIsHotComment() {
        return isHotComment;
    }

    public void setIsHotComment(boolean isHotComment) {
        this.isHotComment = isHotComment;
    }

    /**
     * Defaults to false and neither constructor reads it from JSON, so it stays false until
     * setIsHotComment or a direct write changes it.
     */
    public boolean isHotComment=false;

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) { this.articleId = articleId; }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) { this.articleTitle = articleTitle; }
    public String getAttr() {
        return attr;
    }
    public void setAttr(String attr) { this.attr = attr; }

    /**
     * parentID is read from JSON and is 0 when the key is missing. parentUser, parentUserID and
     * parentContent are never filled by the JSON constructor and keep null, 0 and null unless set.
     */
    public int parentID;
    public String parentUser;
    public int parentUserID;
    public String parentContent;

    /**
     * Nested replies. This stays null after either constructor until setTopDiscuss is called, so
     * readers must handle null.
     */
    public ArrayList<Comment> topDiscuss;

    /**
     * Leaves every field at its default, including imgUrl and videoUrl as null rather than the
     * empty lists the JSON constructor creates.
     */
    public Comment() {
    }

    /**
     * Reads each key with the opt* methods, so a missing key never throws. Strings become an empty
     * string, ints become 0 and doubles become NaN, so a missing id shows up as id 0.
     */
    public Comment(JSONObject jsonObject){
        id=jsonObject.optInt("id");
        // Accepts "videoUrl" either as an array or as a single string. When it is not an array,
        // optString still returns a value rather than null, so an empty value is skipped and a
        // missing key leaves the list empty.
        videoUrl=new ArrayList<>();
        JSONArray videoUrlArray= jsonObject.optJSONArray("videoUrl");
        if(videoUrlArray!=null){
            int size=videoUrlArray.length();
            // In this array branch every element is added without an emptiness check, so an array
            // like ["a",""] gives two entries, while the single-string branch below drops an empty
            // value.
            for (int i=0;i<size;i++){
                String videoUrl=videoUrlArray.optString(i);
                if(videoUrl!=null){
                    this.videoUrl.add(videoUrl);
                }
            }
        }else{
            String videoUrl=jsonObject.optString("videoUrl");
            if(videoUrl!=null && !videoUrl.isEmpty()){
                this.videoUrl.add(videoUrl);
            }
        }
        userID=jsonObject.optString("userID");
        // Same array-or-single-string rule as videoUrl. A missing "imgUrl" key adds no
        // entry.
        imgUrl=new ArrayList<>();
        JSONArray imgUrlArray= jsonObject.optJSONArray("imgUrl");
        if(imgUrlArray!=null){
            int size=imgUrlArray.length();
            for (int i=0;i<size;i++){
                String imgUrl=imgUrlArray.optString(i);
                if(imgUrl!=null){
                    this.imgUrl.add(imgUrl);
                }
            }
        }else{
            String imgUrl=jsonObject.optString("imgUrl");
            if(imgUrl!=null && !imgUrl.isEmpty()){
                this.imgUrl.add(imgUrl);
            }
        }
        // The JSON key is "articleID" with capital ID, and the title comes from the "topic" key.
        articleId=jsonObject.optString("articleID");
        articleTitle=jsonObject.optString("topic");
        // A missing coordinate is NaN, not 0, so a test such as longitude == 0 will not detect it,
        // while Double.isNaN will.
        longitude=jsonObject.optDouble("longitude");
        userIcon=jsonObject.optString("userIcon");
        parentID=jsonObject.optInt("parentID");
        latitude=jsonObject.optDouble("latitude");
        userName=jsonObject.optString("userName");
        location=jsonObject.optString("location");
        countDiscuss=jsonObject.optInt("countDiscuss");
        created=jsonObject.optString("created");
        countPraise=jsonObject.optInt("countPraise");
        content=jsonObject.optString("content");
    }

    /**
     * getCommentId/setCommentId and getId/setId read and write the same id field.
     */
    public int getCommentId() {
        return this.id;
    }

    public int getId() {
        return id;
    }

    public void setCommentId(int commentId) {
        this.id = commentId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<String> getImgUrl() {
        return imgUrl;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImgUrl.
     * Passing null replaces the list the JSON constructor made.
     */
    public void setImgUrl(ArrayList<String> list) {
        this.imgUrl = list;
    }

    public ArrayList<String> getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(ArrayList<String> list) {
        this.videoUrl = list;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getParentUser() {
        return parentUser;
    }

    public void setParentUser(String parentUser) {
        this.parentUser = parentUser;
    }

    public int getParentUserID() {
        return parentUserID;
    }

    public void setParentUserID(int parentUserID) {
        this.parentUserID = parentUserID;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public ArrayList<Comment> getTopDiscuss() {
        return topDiscuss;
    }

    public void setTopDiscuss(ArrayList<Comment> topDiscuss) {
        this.topDiscuss = topDiscuss;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    @Override
    public String toString() {
        // Leaves out videoUrl, userIcon, topDiscuss and isHotComment, so two comments that differ
        // only in those fields print the same.
        return "Comment [id=" + id + ", content=" + content + ", userID=" + userID
                + ", userName=" + userName + ", imgUrl=" + imgUrl
                + ", created=" + created + ", countPraise=" + countPraise
                + ", countDiscuss=" + countDiscuss + ", longitude=" + longitude
                + ", latitude=" + latitude + ", location=" + location
                + ", articleId=" + articleId + ", articleType=" + articleType
                + ", articleTitle=" + articleTitle + ", attr=" + attr
                + ", parentID=" + parentID + ", parentUser=" + parentUser
                +", parentUserID=" + parentUserID +", parentContent=" + parentContent+ "]";
    }
}
