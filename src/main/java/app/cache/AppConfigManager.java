/*
 * Fetches the config and downloads article templates through Retrofit calls, handing each result
 * to a ResultCallback and keeping the config in the shared CacheManager. Every call it starts is
 * added to calls when enqueued and removed in its callback, so clearCache can cancel whatever is
 * still running. loadConfig first obtains an app token from RequestManager, then signs and sends
 * the config request, and may run once more after dropping the cached token. downloadTemplate
 * saves the zip, unpacks it, and reports the unpacked folder.
 */
package app.cache;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.common.StringUtils;
import app.core.reader.api.url.UrlBuilder;
import app.epaper.data.ResultCallback;
import app.feedback.upload.CryptoUtils;
import app.net.api.RequestManager;
import app.net.service.ApiService;
import app.net.service.ServiceFactory;
import app.util.ApiUrls;
import app.util.UserAgentHelper;
import lib.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's config, its columns and the article template: loads them from the server and keeps
 * them in the app's cache. The config is stored under "cache_config"; a template zip is kept in
 * the template folder under its own name and unpacked into localClientTemplate, where the article
 * pages read it.
 */
public class AppConfigManager {

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one calls list
     * and one cache.
     */
    private static AppConfigManager instance;

    public final CacheManager cache;

    /**
     * Calls enqueued and not yet answered, whether they succeeded, failed or were cancelled.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    public AppConfigManager() {
        // The application context keeps the cache tied to the app rather than to any screen.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    /**
     * Signs the config request with the app token and stores the answer under "cache_config". An
     * answer that refuses the app token drops the cached token and asks again with a new one, once.
     */
    public void loadConfig(final ResultCallback<String> callback) {
        // The first attempt is marked as not retried, so at most one refused token leads to a
        // second request.
        loadConfig(callback, false);
    }

    private void loadConfig(final ResultCallback<String> callback, final boolean retried) {
        RequestManager.getInstance().getCalls(new ResultCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> params = ApiUrls.getCommonParams();
                String sign;
                try {
                    // The sign covers tenant, nonce, timeStamp, version, deviceID and source,
                    // joined in this order with no separator. If the crypto call throws, the load
                    // ends with an empty message and nothing is sent.
                    sign = CryptoUtils.encrypt(appToken, params.get("tenant") + params.get("nonce") + params.get("timeStamp")
                            + params.get("version") + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    callback.onFailure("");
                    return;
                }
                String url = UrlBuilder.getInstance().buildConfigUrl(params.get("sid"), params.get("uid"),
                        params.get("deviceID"), params.get("source"), sign);
                // The same params map supplies the signed values and the values passed to the
                // request, so timeStamp and nonce match the sign.
                Call<String> call = ServiceFactory.create(ApiService.class).getConfig(url, params.get("tenant"), appToken,
                        params.get("timeStamp"), params.get("nonce"), params.get("version"), params.get("UserAgent"));
                // Tracked so clearCache can cancel it. It leaves the list in either callback.
                calls.add(call);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        calls.remove(call);
                        // A non-2xx answer and an empty body both count as failure.
                        String config = response.isSuccessful() ? response.body() : null;
                        if (StringUtils.isEmpty(config)) {
                            callback.onFailure("");
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(config);
                            // An answer carrying both success and msg is never cached. For
                            // example, {"success":false,"msg":"appToken ..."} on the first try
                            // removes "app_token" and repeats the whole load with retried true.
                            // The same answer on the second try, or any other msg, reaches
                            // onFailure with that msg.
                            if (json.has("success") && json.has("msg")) {
                                if (!json.optBoolean("success") && json.optString("msg").contains("appToken") && !retried) {
                                    cache.remove("app_token");
                                    loadConfig(callback, true);
                                } else {
                                    callback.onFailure(json.optString("msg"));
                                }
                                return;
                            }
                        } catch (Exception e) {
                            // Text that is not a JSON object fails here, so only a parseable
                            // object is ever stored under "cache_config".
                            callback.onFailure("");
                            return;
                        }
                        cache.put("cache_config", config);
                        callback.onSuccess(config);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        calls.remove(call);
                        callback.onFailure("");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    /** The columns under a column, given by its id in decimal. */
    public Call[] getColumns(String columnId, ResultCallback<String> callback) {
        // The calls returned here are not added to calls, so clearCache does not cancel them.
        return RequestManager.getInstance().signedGet(columnId, "", callback);
    }

    private File getTemplateFolder() {
        // A folder in the app's internal files directory; saveTemplate creates it on first use.
        return new File(ReaderApplication.applicationContext.getFilesDir(), "FounderReader");
    }

    /** Whether the template zip of this name has been downloaded and unpacked. */
    public boolean isTemplateExists(String templateName) {
        // Only the zip file of that name is checked, not the unpacked files. A null or empty name
        // gives false.
        return !StringUtils.isEmpty(templateName) && new File(getTemplateFolder(), templateName).exists();
    }

    public boolean fileExists(String templateName) {
        return isTemplateExists(templateName);
    }

    /**
     * Downloads the template zip at url and unpacks it; the callback gets the folder it was
     * unpacked into. The returned call can be cancelled.
     */
    public Call<ResponseBody> downloadTemplate(final String url, final ResultCallback callback) {
        // onStart runs synchronously, before the request is even created.
        callback.onStart();
        Call<ResponseBody> call = ServiceFactory.create(ApiService.class).downloadFile(url, UserAgentHelper.getUserAgent());
        calls.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                calls.remove(call);
                // The file name is whatever follows the last '/'. For "a/b/tpl.zip" this is
                // "tpl.zip", and a url with no '/' is used whole, since -1 + 1 is 0.
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (response.isSuccessful() && response.body() != null && saveTemplate(name, response.body().byteStream())) {
                    // Every template unpacks into the same localClientTemplate folder, so a later
                    // template overwrites files of the same name.
                    callback.onSuccess(new File(getTemplateFolder(), "localClientTemplate").getPath());
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                calls.remove(call);
                callback.onFailure("");
            }
        });
        return call;
    }

    public Call<ResponseBody> downloadFile(String url, ResultCallback callback) {
        return downloadTemplate(url, callback);
    }

    /** Keeps the zip under its name, then unpacks its files into localClientTemplate. */
    private boolean saveTemplate(String name, InputStream in) {
        // The zip is kept beside the unpacked folder under its own name; that file is what
        // isTemplateExists looks for.
        File folder = getTemplateFolder();
        File zip = new File(folder, name);
        File target = new File(folder, "localClientTemplate");
        // Creating target also creates the template folder, which the zip's FileOutputStream needs
        // in order to open.
        target.mkdirs();
        try {
            // The zip is written completely and closed before it is opened again for reading.
            try (OutputStream out = new FileOutputStream(zip)) {
                copy(in, out);
            }
            try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zip))) {
                ZipEntry entry;
                while ((entry = zin.getNextEntry()) != null) {
                    File file = new File(target, entry.getName());
                    // Entry names are resolved against target, and any entry whose canonical path
                    // does not lie inside target is skipped. A name such as "../x" therefore
                    // writes nothing.
                    if (!file.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Covers archives that list a file without a separate entry for its directory.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // copy writes only this entry's bytes.
                        copy(zin, out);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Logger2.error("AppConfigManager", "template not saved: " + e.getMessage());
            // Deleting the zip makes isTemplateExists report false after a failed save, so the
            // template can be downloaded again.
            zip.delete();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks and writes only the n bytes each read returned, so a short final
        // read does not add stale bytes.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Stops the loads and downloads still under way. */
    public void clearCache() {
        // Cancels over a copy, so the loop does not depend on whether a cancelled call's callback
        // removes it from calls meanwhile.
        for (Call<?> call : new ArrayList<>(calls)) {
            call.cancel();
        }
        calls.clear();
    }
}
