package com.galvovex.changchunjiazhihui.welcome.beans;

import com.galvovex.changchunjiazhihui.bean.NewColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column and the columns under it, as the server sends them and the column editor caches them.
 */
public class ColumnsResponse implements Serializable {

    public NewColumn column;
    public ArrayList<NewColumn> columns;
    /** "1" when the app is closed for now (the close notice is shown instead of the columns). */
    public String closeApp;

    public static ColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
