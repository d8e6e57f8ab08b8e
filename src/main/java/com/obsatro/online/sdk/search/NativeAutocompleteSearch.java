/*
 * Plugs the autocomplete search library's static native functions into the NativeService request
 * lifecycle. For each query, NativeService calls construct, then initializeAnalytics and
 * requestSync, and finally destruct, all on one handle. It may call cancel on that handle from
 * another call while requestSync is still blocked. Every override here just forwards to the
 * matching native method. All state lives behind the long handle, not in this object. The nested
 * builder collects the six settings. Any setting left unset is passed on as null.
 */
package com.obsatro.online.sdk.search;

import com.obsatro.online.sdk.common.service.NativeService;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQuery;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;

public class NativeAutocompleteSearch extends NativeService<AutocompleteSearchResponse, AutocompleteSearchQuery> {

    static {
        // Runs when the class is initialized, before any native method below can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    public static NativeAutocompleteSearchBuilder builder(){
        return new NativeAutocompleteSearchBuilder();
    }

    public static class NativeAutocompleteSearchBuilder {
        private String server;
        private String apiVersion;
        private String apiKey;
        private String sdkVersion;
        private String applicationClientId;
        private String applicationClientVer;

        /**
         * Package-private, so code outside the package obtains a builder through builder().
         */
        NativeAutocompleteSearchBuilder() {
        }

        public NativeAutocompleteSearchBuilder apiKey(final String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public NativeAutocompleteSearchBuilder apiVersion(final String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public NativeAutocompleteSearchBuilder applicationClientId(final String applicationClientId) {
            this.applicationClientId = applicationClientId;
            return this;
        }

        public NativeAutocompleteSearchBuilder applicationClientVer(final String applicationClientVer) {
            this.applicationClientVer = applicationClientVer;
            return this;
        }

        /**
         * May be called repeatedly. Each call creates a new service from the current field values.
         */
        public NativeAutocompleteSearch build() {
            return new NativeAutocompleteSearch(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVer);
        }

        public NativeAutocompleteSearchBuilder sdkVersion(final String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public NativeAutocompleteSearchBuilder server(final String server) {
            this.server = server;
            return this;
        }

        @Override
        public String toString() {
            return "NativeAutocompleteSearch.NativeAutocompleteSearchBuilder(server=" + this.server + ", apiVersion=" + this.apiVersion + ", apiKey=" + this.apiKey + ", sdkVersion=" + this.sdkVersion + ", applicationClientId=" + this.applicationClientId + ", applicationClientVer=" + this.applicationClientVer + ")";
        }
    }

    /**
     * The parameter order is server, apiVersion, apiKey, which matches NativeService's
     * constructor. Swapping arguments would silently mix up the values.
     */
    public NativeAutocompleteSearch(String server, String apiVersion, String apiKey,
                                    final String sdkVersion,
                                    final String applicationClientId,
                                    final String applicationClientVer) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVer);
    }

    @Override
    protected long construct(String server, String apiVersion, String apiKey) {
        return nativeConstruct(server, apiVersion, apiKey);
    }

    @Override
    protected void cancel(long nativeHandle) {
        nativeCancel(nativeHandle);
    }

    @Override
    protected void destruct(long nativeHandle) {
        nativeDestruct(nativeHandle);
    }

    @Override
    protected AutocompleteSearchResponse requestSync(long nativeHandle, long queryNativeHandle) {
        return nativeRequestSync(nativeHandle, queryNativeHandle);
    }

    @Override
    protected void initializeAnalytics(final long nativeHandle, final String sdkVersion, final String applicationClientId, final String applicationClientVer) {
        nativeInitializeAnalytics(nativeHandle, sdkVersion, applicationClientId, applicationClientVer);
    }

    /**
     * These are static methods, so the handle argument is the only link to a native instance.
     */
    static native long nativeConstruct(String server, String apiVersion, String apiKey);
    static native void nativeCancel(long handle);
    static native void nativeDestruct(long handle);
    static native AutocompleteSearchResponse nativeRequestSync(long handle, long queryHandle);

    static native void nativeInitializeAnalytics(final long nativeHandle,
                                                 final String sdkVersion,
                                                 final String applicationClientId,
                                                 final String applicationClientVersion);
}
