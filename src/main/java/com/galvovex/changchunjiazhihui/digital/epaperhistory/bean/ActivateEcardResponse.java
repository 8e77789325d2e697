/*
 * Holds the code and msg fields of a JSON reply. objectFromData parses with Gson and returns null
 * when parsing throws.
 */
package com.galvovex.changchunjiazhihui.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {
    public String code;
    public String msg;
    
    public static ActivateEcardResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivateEcardResponse.class);
        } catch (Exception localException) {
            return null;
        }
    }
}
