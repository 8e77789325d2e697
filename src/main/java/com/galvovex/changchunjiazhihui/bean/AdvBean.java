package com.galvovex.changchunjiazhihui.bean;

import java.io.Serializable;

/**
 * An advert that an article carries (its adv list): shown until endTime, opening contentUrl.
 */
public class AdvBean implements Serializable {

    public int advID;
    public int type;
    public String title;
    public String imgUrl;
    public String contentUrl;
    public String endTime;
}
