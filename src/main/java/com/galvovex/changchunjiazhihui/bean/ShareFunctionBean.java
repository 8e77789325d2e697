package com.galvovex.changchunjiazhihui.bean;

import android.app.Dialog;

import java.util.HashMap;

/**
 * One function of the share panel (collect, copy link ...): its title and icon, the article it
 * acts on, and the dialog that holds the panel.
 */
public class ShareFunctionBean {
    public String shareFunctioTitle;
    public int shareFunctioImg;
    public HashMap<String, String> itemMap;
    public Dialog dialog;

    public ShareFunctionBean(String shareFunctioTitle, int shareFunctioImg, HashMap<String, String> itemMap, Dialog dialog) {
        this.shareFunctioTitle = shareFunctioTitle;
        this.shareFunctioImg = shareFunctioImg;
        this.itemMap = itemMap;
        this.dialog = dialog;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
