// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Native side of {@link BatchSearchQuery}: keeps the handles of the inner queries, in order. */
@Implements(BatchSearchQuery.class)
public class ShadowBatchSearchQuery {

    @Implementation
    protected static long nativeConstruct() {
        return Handles.create(SearchEngine.Kind.BATCH, "queries", new ArrayList<Long>());
    }

    @Implementation
    protected static void nativeDestruct(long nativeHandle) {
        Handles.remove(nativeHandle);
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected static void nativeWithQuery(long nativeHandle, long queryNativeHandle) {
        Map<String, Object> values = Handles.get(nativeHandle);
        if (values != null) {
            ((List<Long>) values.get("queries")).add(queryNativeHandle);
        }
    }
}
