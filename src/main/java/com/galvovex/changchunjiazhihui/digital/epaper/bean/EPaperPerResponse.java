package com.galvovex.changchunjiazhihui.digital.epaper.bean;

import java.io.Serializable;

/**
 * One article of a paper's layout.
 */
public class EPaperPerResponse implements Serializable {
    public int id;
    public String title;
    public String pic1;
    public String curl;
    public String version;
}
