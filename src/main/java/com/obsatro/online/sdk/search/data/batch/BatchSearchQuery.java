package com.obsatro.online.sdk.search.data.batch;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import java.util.List;

import lombok.ToString;

/**
 * Search query that sends several other queries in one request. The response holds one answer per
 * query, in the same order.
 */
@ToString(exclude = "nativeHandle")
public class BatchSearchQuery extends BaseRequestQuery {

    private List<BaseRequestQuery> queries;

    /**
     * Stays zero until prepare() runs. getNativeHandle() and dispose() pass on whatever value is
     * stored, so prepare() must come first.
     */
    private long nativeHandle = 0;

    /**
     * Constructor for batch search.
     *
     * @param queries the queries to send, in order
     */
    public BatchSearchQuery(List<BaseRequestQuery> queries) {
        this.queries = queries;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Natively destructs the inner queries, then this object.
     */
    @Override
    public void dispose() {
        for (BaseRequestQuery query : queries) {
            query.dispose();
        }
        nativeDestruct(nativeHandle);
    }

    @Override
    public long prepare() {
        // Every call creates a new native object and prepares every inner query again.
        nativeHandle = nativeConstruct();
        for (BaseRequestQuery query : queries) {
            nativeWithQuery(nativeHandle, query.prepare());
        }
        return nativeHandle;
    }

    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-search-android");
    }

    static native long nativeConstruct();

    static native void nativeDestruct(long nativeHandle);

    /**
     * Appends a prepared query to the batch.
     */
    static native void nativeWithQuery(long nativeHandle, long queryNativeHandle);
}
