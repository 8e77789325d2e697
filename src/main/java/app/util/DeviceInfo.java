package app.util;

import com.galvovex.changchunjiazhihui.ReaderApplication;

/**
 * The identity of this device where the phone's own (IMEI) can't be read: the install's device id.
 */
public class DeviceInfo {

    public static String getFallbackId() {
        return new DeviceIdGenerator(ReaderApplication.applicationContext).getDeviceId();
    }
}
