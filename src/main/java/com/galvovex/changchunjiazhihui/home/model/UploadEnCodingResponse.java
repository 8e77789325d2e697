/*
 * Parses a response holding a single info string, returning null whenever Gson fails.
 */
package com.galvovex.changchunjiazhihui.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class UploadEnCodingResponse implements Serializable {


    public String info;


    public static UploadEnCodingResponse objectFromData(String str) {
        try{
            return new Gson().fromJson(str, UploadEnCodingResponse.class);
        }catch (Exception e){
        }

        return  null;
    }

}
