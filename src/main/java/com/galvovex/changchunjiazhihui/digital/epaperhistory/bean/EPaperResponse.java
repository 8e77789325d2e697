/*
 * Gson model of a paper list reply: a version number and a list of papers, each with an id, name
 * and code. objectFromData returns null when parsing throws any exception.
 */
package com.galvovex.changchunjiazhihui.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {
    public long version;
    public List<Paper> papers;
    
    public static EPaperResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperResponse.class);
        } catch (Exception localException) {
            return null;
        }
    }
    
    public class Paper
            implements Serializable {
        public long id;
        public String name;
        public String code;
        
        public Paper() {}
    }
}
