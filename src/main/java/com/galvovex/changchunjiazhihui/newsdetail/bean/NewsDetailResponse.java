package com.galvovex.changchunjiazhihui.newsdetail.bean;

import java.io.Serializable;

public class NewsDetailResponse implements Serializable {
}
