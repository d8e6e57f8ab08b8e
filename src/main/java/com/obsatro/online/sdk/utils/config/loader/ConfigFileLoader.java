package com.obsatro.online.sdk.utils.config.loader;

import android.content.Context;

import com.obsatro.online.sdk.search.SearchApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK's configuration file, online_search.properties in the application's assets.
 */
public enum ConfigFileLoader {
    INSTANCE;

    static final String CONFIG_FILE = "online_search.properties";

    /**
     * The search.endpoint value, or SearchApi.DEFAULT_ONLINE_SEARCH_ENDPOINT when the file does
     * not set it.
     */
    public String getSearchEndpoint(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + CONFIG_FILE, e);
        }
        return properties.getProperty("search.endpoint", SearchApi.DEFAULT_ONLINE_SEARCH_ENDPOINT);
    }
}
