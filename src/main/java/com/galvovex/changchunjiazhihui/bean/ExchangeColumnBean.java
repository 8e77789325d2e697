package com.galvovex.changchunjiazhihui.bean;

import java.io.Serializable;

public class ExchangeColumnBean implements Serializable {
}
