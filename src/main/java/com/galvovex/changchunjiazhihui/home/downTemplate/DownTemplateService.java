/*
 * Runs once per start on the IntentService worker thread and refreshes the local news template. It
 * reads the cached config JSON, takes the file name from the last path segment of its templateUrl,
 * and asks CacheManager whether that name is current. If it is not, the service first copies a zip
 * bundled in the assets to storage and unzips it into the template directory. It then downloads
 * templateUrl through RequestManager. On success, the callback records the name and a flag in the
 * cache and unzips again.
 */
package com.galvovex.changchunjiazhihui.home.downTemplate;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.AssetManager;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.welcome.beans.ConfigResponse;

import app.common.ScreenUtils;
import app.epaper.data.ResultCallback;
import app.net.api.RequestManager;
import app.util.AppPaths;
import com.reader.app.welcome.model.CacheManager;
import lib.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownTemplateService extends IntentService {
    public DownTemplateService() {
        // The string passed to super becomes the name of the IntentService worker thread that runs
        // onHandleIntent.
        super("DownTemplateService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        Logger2.info("downTemplateService","onHandleIntent");

        ConfigResponse config = null;
        // A missing or empty "cache_config" entry leaves config null, so templateUrl and cacheName
        // both stay "".
        String configJson = CacheManager.getInstance().cache.getString("cache_config");

        if (configJson != null && configJson.length() > 0) {
            config = ConfigResponse.objectFromData(configJson);
        }

        String templateUrl="";
        String cacheName="";
        if (config != null) {
            templateUrl = config.templateUrl;
            if (templateUrl!=null&&templateUrl.length() > 1) {
                // Keeps the text after the last slash, so "a/b/tpl.zip" gives "tpl.zip". With no
                // slash, lastIndexOf returns -1, the start becomes 0, and the whole URL is kept.
                // URLs of length 0 or 1 are skipped, so cacheName stays "".
                cacheName = templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length()).toString();
            }
        }

        // cacheName may be "" here when config or its URL is missing, and isTemplateCurrent
        // decides that case.
        if (CacheManager.getInstance().isTemplateCurrent(cacheName)) {
            Logger2.info("downTemplateService","一致,不需要下载");
        } else {
            Logger2.info("downTemplateService","准备下载模板");
            AssetManager assetManager = ReaderApplication.getInstace().getAssets();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = assetManager.open("template/localClientTemplate.zip");
                File zipFile;
                // External storage is used only when the write permission is held; otherwise the
                // app-local directory from AppPaths.localDir is used.
                if (ScreenUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    zipFile = new File(AppPaths.externalDir, "localTemplate.zip");
                }else
                {
                    zipFile = new File(AppPaths.localDir(ReaderApplication.getInstace()), "localTemplate.zip");
                }
                Logger2.debug("downTemplateService","downTemplateService-zipFile-0-path:"+zipFile.getAbsoluteFile() + ",exits:" + zipFile.exists());

                // The parent directory must exist before createNewFile, which throws IOException
                // when the directory is absent.
                if(!zipFile.getParentFile().exists()) {
                    //若父目录不存在则创建
                    zipFile.getParentFile().mkdirs();
                }

                if(!zipFile.exists()) {
                    //若该文件不存在
                    zipFile.createNewFile();
                }
                Logger2.debug("downTemplateService","downTemplateService-zipFile-1-path:"+zipFile.getAbsoluteFile() + ",exits:" + zipFile.exists());
                // FileOutputStream truncates any earlier localTemplate.zip, so each run writes a
                // full fresh copy.
                os = new FileOutputStream(zipFile);
                byte[] buffer = new byte[1024];
                int length = 0;
                // read returns -1 at end of stream, so a 2500-byte asset is written as 1024, 1024
                // and then 452 bytes.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                AppPaths.unzipTo(ReaderApplication.getInstace(),AppPaths.getTemplateDir(),0,null);
                Logger2.info("downTemplateService","本地解压成功，准备网络下载");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 操作结束后关闭流
                if (os != null)
                try {
                    // Each stream is closed in its own try, so a failure closing the output stream
                    // does not stop the input stream from being closed.
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            // This uses the same length check as the name extraction above, so a download is
            // attempted only when cacheName was derived from a real URL.
            if (templateUrl!=null&&templateUrl.length() > 1) {
                // The name is copied into a final local so the anonymous callback can capture it.
                final String name = cacheName;
                RequestManager.getInstance().downloadFile(templateUrl, "localTemplate.zip",
                        new ResultCallback() {
                            @Override
                            public void onStart() {

                            }
                            @Override
                            public void onSuccess(Object returnObj) {

                                // The derived template name is stored under "cache_Template_Name_"
                                // together with the "newsTemplateDown" flag.
                                CacheManager.getInstance().cache.putString("newsTemplateDown", "true");
                                CacheManager.getInstance().cache.putString("cache_Template_Name_", name);

                                AssetManager assetManager = ReaderApplication.getInstace().getAssets();
                                InputStream is = null;

                                try {
                                    // The asset path is built from the font_name string resource
                                    // inside the fonts folder.
                                    String assetsPath = "fonts/" + getResources().getString(R.string.font_name);
                                    is = assetManager.open(assetsPath);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if(is!=null)
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                AppPaths.unzipTo(ReaderApplication.getInstace(),AppPaths.getTemplateDir(),0,is);
                                Logger2.info("downTemplateService","下载模板成功");
                            };



                            // Failure does nothing, so the cache keys above stay unchanged after a
                            // failed download.
                            @Override
                            public void onFailure(Object returnObj) {

                            }
                        });
            }
        }
    }
}
