package com.obsatro.online.sdk.common.config.loader;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads one meta-data value of the application's manifest.
 */
public class SingleManifestValueLoader {

    private final Context context;
    private final String name;

    public SingleManifestValueLoader(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * The value, or null when the manifest has none under this name.
     */
    public String getValue() {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
