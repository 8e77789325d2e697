/*
 * Fetches the online configuration on a worker thread by posting the app key as JSON to the
 * behavior root URL plus /cfg/sdk, then applies the reply. Every non-null key is pushed into the
 * ConfigHandle. The key "m", matched case-insensitively, is also parsed as a JSON array and handed
 * to MAgent.setMonitorItems. All other keys are saved locally through AndroidUtils. If the request
 * yields nothing usable or anything throws, the ConfigHandle is switched to its "private" config
 * file.
 */
package app.task;

import android.content.Context;
import android.os.Looper;

import com.stonesun.android.MAgent;
import com.stonesun.android.handle.CommuHandle;
import com.stonesun.android.handle.ConfigHandle;
import com.stonesun.android.tools.AndroidUtils;

import app.transport.DebugLog;
import app.transport.JsonUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigUpdateTask implements Runnable {

    public Context context;
    public String appKey;

    public ConfigHandle configHandle;

    public ConfigUpdateTask(Context context, String appKey, ConfigHandle configHandle) {
        try {
            this.context = context;
            this.appKey = appKey;
            this.configHandle = configHandle;
        } catch (Throwable e) {
            DebugLog.log(e.toString());
        }
    }

    /**
     * If the root lookup throws, the builder is still empty and "" is returned, which run treats
     * as no URL.
     */
    public String buildRequestUrl() {
        StringBuilder url = null;
        try {
            url = new StringBuilder();
            url.append(MAgent.getBehsRootUrl(this.context));
            url.append("/cfg/sdk");
        } catch (Throwable e) {
            DebugLog.logError("_getRequestString异常", e);
        }
        return url.toString();
    }

    @Override
    public void run() {
        boolean loadCfgOk = false;
        String sendMode = "";
        try {
            // Looper.prepare throws if this thread already has a Looper, which lands in the catch
            // below and selects the private config, so each run needs a fresh thread.
            Looper.prepare();
            String url = buildRequestUrl();
            JSONObject data = new JSONObject();
            String result = null;
            data.put("appkey", this.appKey);

            if (url != null && !"".equals(url)) {
                result = CommuHandle.postRequest(url, data);
            }

            if (result != null && !"".equals(result)) {
                JSONObject newCfg = new JSONObject(result);
                Iterator<String> keys = newCfg.keys();
                Map<String, String> currentCfgs = new ConcurrentHashMap<String, String>();

                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    Object rawValue = newCfg.get(key);
                    if (rawValue!=null) {
                        String value = rawValue.toString().trim();
                        DebugLog.log(" online key: "+key + "online  value: "+value);

                        this.configHandle.setOnlineCfgByKey(key, value);

                        // The cast expects a JSON array; any other type throws, which ends the
                        // loop and falls back to the private config.
                        if (key.equalsIgnoreCase("m")) {
                            MAgent.setMonitorItems(JsonUtils.parseMapList(((JSONArray)rawValue).toString()));
                        }else{
                            currentCfgs.put(key, value);
                        }
                    }
                }

                // Success needs at least one key other than "m"; a reply holding only "m" still
                // falls back to the private file.
                if (currentCfgs.size() > 0) {
                    loadCfgOk = true;
                    AndroidUtils.saveCfgData(this.context, currentCfgs);
                    Object sendNet = currentCfgs.get("sendNet");
                    Object maxCache = currentCfgs.get("maxcachemb");
                    if ("0".equals(maxCache)) {
                        currentCfgs.remove(maxCache);
                    }
                    DebugLog.log("load online config success. sendmode is:" + (sendNet != null ? sendNet.toString() : sendMode));
                }
            }

            if (loadCfgOk) {
                return;
            }
        } catch (Throwable e) {
            // If logging the error itself throws, the fallback is applied here before rethrowing,
            // because the rethrow skips the fallback at the end.
            try {
                DebugLog.logError("CfgUpdateThread异常", e);
            } catch (Throwable logError) {
                if (!loadCfgOk) {
                    this.configHandle.setCfgFileUseFlag("private");
                    DebugLog.log("load online config not normally");
                }

                throw logError;
            }

            if (loadCfgOk) {
                return;
            }
        }

        this.configHandle.setCfgFileUseFlag("private");
        DebugLog.log("load online config not normally");
    }
}
