package com.galvovex.changchunjiazhihui.bean;

public class AdvBean {
}
