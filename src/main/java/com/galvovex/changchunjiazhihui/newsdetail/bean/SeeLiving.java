package com.galvovex.changchunjiazhihui.newsdetail.bean;

import java.io.Serializable;

public class SeeLiving implements Serializable {
}
