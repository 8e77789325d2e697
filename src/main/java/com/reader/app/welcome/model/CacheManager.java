package com.reader.app.welcome.model;

import app.cache.AppConfigManager;
import app.epaper.data.ResultCallback;

import retrofit2.Call;

/**
 * The app's config manager under the name that the splash, the home screen and the template
 * service use: AppConfigManager, with their names for its loads.
 */
public class CacheManager extends AppConfigManager {

    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void loadAppConfig(ResultCallback<String> callback) {
        loadConfig(callback);
    }

    public Call[] loadColumns(String columnId, ResultCallback<String> callback) {
        return getColumns(columnId, callback);
    }

    /** Whether the template of this name is the one that was last downloaded. */
    public boolean isTemplateCurrent(String templateName) {
        return templateName.equals(cache.getString("cache_Template_Name_"));
    }
}
