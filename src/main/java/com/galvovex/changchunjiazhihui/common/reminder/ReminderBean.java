package com.galvovex.changchunjiazhihui.common.reminder;

import java.io.Serializable;

/**
 * A reminder of a live report's start: the article, the live it links to, its title and the
 * time (milliseconds) of the alarm.
 */
public class ReminderBean implements Serializable {

    private int fileId;
    private int linkID;
    private String title;
    private long alarm;

    public int getFileID() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }
}
