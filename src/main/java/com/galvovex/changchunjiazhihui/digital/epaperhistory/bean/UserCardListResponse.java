/*
 * Card list reply: inherits code and msg from ActivateEcardResponse and adds a count and the
 * cards, each with a number and an active flag kept as text. objectFromData returns null on any
 * parse exception.
 */
package com.galvovex.changchunjiazhihui.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {
    
    public int num;
    public List<Card> cardList;
    
    public static UserCardListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UserCardListResponse.class);
        } catch (Exception localException) {
            return null;
        }
    }
    
    public class Card
            implements Serializable {
        public String no;
        public String active;
        
        public Card() {}
    }
}
