/*
 * Looks up the device's location with one GET request and turns the answer into an
 * IplbsAddressBean. A single shared instance holds a single listener field, so each locate
 * replaces any earlier listener. An answer goes to whichever listener is set when it arrives, not
 * the one set when it was asked for. init and release clear the listener, so an answer that comes
 * after them is dropped. Only an answer marked successful is parsed; every other outcome reaches
 * the listener as null.
 */
package app.util;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.epaper.data.ResultCallback;
import app.location.bean.IplbsAddressBean;
import app.net.api.RequestManager;

/**
 * Locates the device by its IP address through the app server's IP service, which answers with
 * the province, city and area of the address it sees. The listener hears the result, or null when
 * the lookup fails.
 */
public class IpLocator {

    public interface IpLocatorCallback {
        void onLocated(IplbsAddressBean iplbsAddressBean);
    }

    private static IpLocator instance;

    /**
     * The one listener shared by every lookup; a later locate or setLocationListener call replaces
     * it even while an earlier request is still running.
     */
    public IpLocatorCallback listener;

    public static synchronized IpLocator getInstance() {
        if (instance == null) {
            instance = new IpLocator();
        }
        return instance;
    }

    public void init() {
        listener = null;
    }

    public void setLocationListener(IpLocatorCallback callback) {
        listener = callback;
    }

    public void locate(IpLocatorCallback callback) {
        setLocationListener(callback);
        startLocation();
    }

    public void startLocation() {
        // The sid resource string is appended after the "?" as the whole query.
        String url = "https://h5.portal.example/api/getIPAddress?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        RequestManager.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                IplbsAddressBean bean = null;
                try {
                    // Only an answer whose success field is true becomes a bean. A false or
                    // missing success field, or text that is not JSON (caught below), gives null.
                    if (new JSONObject(result).optBoolean("success")) {
                        bean = new Gson().fromJson(result, IplbsAddressBean.class);
                    }
                } catch (Exception e) {
                    bean = null;
                }
                deliver(bean);
            }

            @Override
            public void onFailure(String msg) {
                deliver(null);
            }
        });
    }

    private void deliver(IplbsAddressBean bean) {
        // Read once into a local, so the null check and the call use the same listener.
        IpLocatorCallback callback = listener;
        if (callback != null) {
            callback.onLocated(bean);
        }
    }

    /**
     * With the listener cleared, deliver skips any answer still on its way.
     */
    public void release() {
        listener = null;
    }
}
