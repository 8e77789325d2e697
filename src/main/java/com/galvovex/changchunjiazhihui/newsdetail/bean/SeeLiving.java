package com.galvovex.changchunjiazhihui.newsdetail.bean;

import java.io.Serializable;

/**
 * The live report that a live screen opens: its article, the live it links to, and its title.
 */
public class SeeLiving implements Serializable {

    public String fileId;
    public String linkID;
    public String title;
}
