/*
 * Requests image metadata for a URL through the shared RequestManager. It hands the parsed bean to
 * the listener on success, or null on failure, together with a count of finished requests. cancel
 * drops the listener before cancelling the call, so any callback that still arrives is ignored.
 */
package e.h.a.h.imageinfo;

import com.galvovex.changchunjiazhihui.common.OssImageInfoCommon.OssImageInfoBean;

import app.common.StringUtils2;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;

import retrofit2.Call;

public class OssImageInfoLoader {

    public OssImageInfoListener listener;

    public OssImageInfoLoader(OssImageInfoListener listener) {
        this.listener = listener;
    }

    public final String buildInfoUrl(String url) {
        //直接在图片地址url后面加上x-oss-process=image/info，请求将返回图片信息
        return url + "?x-oss-process=image/info";
    }

    public Call call;
    /**
     * Static, so the count is shared by every loader and grows by one on each success or failure,
     * for any URL; nothing here resets it.
     */
    public static int requestCount;

    public void loadImageInfo(final String url) {
        call = RequestManager.getInstance().getRequest(buildInfoUrl(url), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                requestCount++;
                // An empty response still counts as finished but reaches no listener.
                if (!StringUtils2.isEmpty(response)) {
                    if (getListener(OssImageInfoLoader.this) != null) {
                        OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(response);
                        getListener(OssImageInfoLoader.this).getOssImageInfo(ossImageInfoBean, requestCount);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                requestCount++;
                if (getListener(OssImageInfoLoader.this) != null) {
                    getListener(OssImageInfoLoader.this).getOssImageInfo(null, requestCount);
                }
            }
        });
    }

    public void cancel() {
        if (listener != null) {
            listener = null;
        }

        if (call != null) {
            call.cancel();
        }

    }

    /**
     * The callbacks read the listener through this helper each time, so they see it as null once
     * cancel has run.
     */
    public static OssImageInfoListener getListener(OssImageInfoLoader o) {
        return o.listener;
    }
}
