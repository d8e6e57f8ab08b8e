// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.NativeAlongRouteSearch;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native side of {@link NativeAlongRouteSearch}: answers each request from the query's values. */
@Implements(NativeAlongRouteSearch.class)
public class ShadowNativeAlongRouteSearch {

    @Implementation
    protected static long nativeConstruct(String server, String apiVersion, String apiKey) {
        return SearchEngine.openService(server, apiVersion, apiKey);
    }

    @Implementation
    protected static void nativeCancel(long handle) {
        SearchEngine.cancel(handle);
    }

    @Implementation
    protected static void nativeDestruct(long handle) {
        Handles.remove(handle);
    }

    @Implementation
    protected static AlongRouteSearchResponse nativeRequestSync(long handle, long queryHandle) {
        return SearchEngine.request(handle, queryHandle, SearchEngine.Kind.ALONG_ROUTE);
    }

    @Implementation
    protected static void nativeInitializeAnalytics(long nativeHandle, String sdkVersion,
                                                    String applicationClientId, String applicationClientVersion) {
        SearchEngine.initializeAnalytics(nativeHandle, sdkVersion, applicationClientId, applicationClientVersion);
    }
}
