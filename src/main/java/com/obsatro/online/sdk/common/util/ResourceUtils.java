package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ResourceUtils {

    /**
     * The application's package name, which identifies it to the service.
     */
    public static String getApplicationUserAgent(Context context) {
        return context.getPackageName();
    }

    /**
     * The application's version name, or "" when it has none.
     */
    public static String getApplicationVersion(Context context) {
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
