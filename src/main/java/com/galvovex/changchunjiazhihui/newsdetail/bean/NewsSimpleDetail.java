package com.galvovex.changchunjiazhihui.newsdetail.bean;

public class NewsSimpleDetail {
}
