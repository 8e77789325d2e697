package com.galvovex.changchunjiazhihui.core.bean;

import java.io.Serializable;

/**
 * Common base of the app's Gson-mapped beans.
 */
public class BaseBean implements Serializable {
}
