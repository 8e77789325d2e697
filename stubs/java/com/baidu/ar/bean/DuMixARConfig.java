// Stand-in for Baidu AR's DuMixARConfig (com.baidu.ar.bean), which no registry serves; there is no AR
// engine here to take the keys.
package com.baidu.ar.bean;

public class DuMixARConfig {
    public static void setAppId(String id) {
    }

    public static void setAPIKey(String key) {
    }

    public static void setSecretKey(String key) {
    }
}
