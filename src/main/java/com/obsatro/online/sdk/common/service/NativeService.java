package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.jni.JniDataModel;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.util.Preconditions;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Base for services backed by a native object. Each request builds a fresh native handle from the
 * connection settings, sets up analytics on it, runs one blocking request, then destroys the
 * handle.
 */
public abstract class NativeService<ResponseType extends ServiceResponse, QueryType extends NativeObject> implements Service<ResponseType, QueryType>{

    protected final String server;
    protected final String apiKey;
    protected final String apiVersion;
    protected final String sdkVersion;
    protected final String applicationClientId;
    protected final String applicationClientVersion;
    /**
     * Handle of the latest request made through query(), which cancel() stops; 0 when none runs.
     */
    private volatile long runningHandle;

    public String getServer() {
        return server;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getApplicationClientId() {
        return applicationClientId;
    }

    public String getApplicationClientVersion() {
        return applicationClientVersion;
    }

    public NativeService(final String server,
                         final String apiVersion,
                         final String apiKey,
                         final String sdkVersion,
                         final String applicationClientId,
                         final String applicationClientVersion) {
        this.server = server;
        this.apiKey = apiKey;
        this.apiVersion = apiVersion;
        this.sdkVersion = sdkVersion;
        this.applicationClientId = applicationClientId;
        this.applicationClientVersion = applicationClientVersion;
    }

    @Override
    public Single<ResponseType> query(final QueryType query) {
        cancel();
        // The work runs on the subscribing thread, because requestSync blocks until the result
        // arrives.
        return Single.<ResponseType>create(
                emitter -> executeQuery(query, emitter));
    }

    private void executeQuery(final QueryType query, SingleEmitter<ResponseType> emitter) throws Exception {
        // If the subscriber disposed before the work started, nothing is prepared or requested.
        if (emitter.isDisposed()) {
            return;
        }

        // The handle is created when the work starts, so each subscription gets its own handle.
        final long nativeHandle = construct(server, apiVersion, apiKey);
        runningHandle = nativeHandle;
        initializeAnalytics(nativeHandle, sdkVersion, applicationClientId, applicationClientVersion);
        try {
            // A JniDataModel query must be prepared before its native handle is read.
            if(query instanceof JniDataModel) ((JniDataModel) query).prepare();
            final ResponseType serviceResponse = this.requestSync(nativeHandle, query.getNativeHandle());

            // A result that arrives after disposal is dropped instead of being emitted.
            if(!emitter.isDisposed()) {
                if(serviceResponse != null && !serviceResponse.hasError()) {
                    emitter.onSuccess(serviceResponse);
                } else {
                    // A null response gives this default message and a null status. Otherwise the
                    // response's own message and status are used.
                    String errorMsg = "Invalid service response";
                    if(serviceResponse != null) {
                        errorMsg = serviceResponse.getErrorMessage();
                    }
                    emitter.onError(new ServiceException(errorMsg,
                            serviceResponse != null ? serviceResponse.getResponseStatus() : null));
                }
            }
        }
        finally {
            // Only auto-disposable queries are released here. tryQuery disposes every query.
            if(query.isAutoDisposable()) query.dispose();
            if (runningHandle == nativeHandle) runningHandle = 0;
            destruct(nativeHandle);
        }
    }

    @Override
    public Try<ResponseType> tryQuery(final QueryType query) {
        // Synchronous counterpart of query(). It blocks the calling thread and returns the outcome
        // as a Try.
        final long nativeHandle = construct(server, apiVersion, apiKey);
        try {
            final long queryHandle = prepareQuery(query);
            initializeAnalytics(nativeHandle, sdkVersion, applicationClientId, applicationClientVersion);
            return executeTry(nativeHandle, queryHandle);
        }
        finally {
            query.dispose();
            destruct(nativeHandle);
        }
    }

    private long prepareQuery(final QueryType query) {
        if (query instanceof JniDataModel) {
            ((JniDataModel) query).prepare();
        }
        return query.getNativeHandle();
    }

    /**
     * An exception from the native request becomes a failed Try. A null response fails with
     * ServiceException's default message. A response flagged with an error fails through validate.
     */
    private Try<ResponseType> executeTry(final long nativeHandle,
                                         final long queryNativeHandle) {
        return Try.<ServiceResponse>of(() ->
                requestResponse(nativeHandle, queryNativeHandle))
                .filter(res -> Preconditions.isNotNull(res), ServiceException::new)
                .flatMap(res -> validate((ResponseType) res));
    }

    private ServiceResponse requestResponse(final long nativeHandle, final long queryNativeHandle) {
        return requestSync(nativeHandle, queryNativeHandle);
    }

    /**
     * Turns the response's error flag into a failure that carries its message and status.
     */
    private Try<ResponseType> validate(final ResponseType response) {
        if (response.hasError()) {
            return Try.<ResponseType>failure(new ServiceException(response.getErrorMessage(), response.getResponseStatus()));
        }
        return Try.<ResponseType>success(response);
    }

    @Override
    public void cancel() {
        // Stops the latest request made through query(), if it has not ended yet.
        final long handle = runningHandle;
        if (handle != 0) cancel(handle);
    }


    /**
     * Native code handling method. Cancels the query executing in native object.
     * @param nativeHandle handler for native side object.
     */
    protected abstract void cancel(long nativeHandle);

    /**
     * Native code handling method. Constructs handler for query object that will be used in native side.
     * @param server server, that query is going to hit.
     * @param apiVersion service version
     * @param apiKey service api key
     * @return handle to the service object in native code
     */
    protected abstract long construct(String server, String apiVersion, String apiKey);


    /**
     * Native code handling method. Destructs query object in native side.
     * @param nativeHandle handler for query object in native side, that should be destructed.
     */
    protected abstract void destruct(long nativeHandle);


    /**
     * Native code handling method. Requests result for query from server and blocks thread till results arrive.
     * @param nativeHandle handler for query object in native side.
     * @param queryNativeHandle native handler for query object in native side.
     * @return query result
     */
    protected abstract <ResponseType> ResponseType requestSync(long nativeHandle, long queryNativeHandle);


    /**
     * Native code handling method. Initializes analytics object in Native code.
     * @param nativeHandle handle for native side service.
     * @param sdkVersion version of used SDK.
     * @param applicationClientId application id of company that use SDK.
     * @param applicationClientVersion application version using SDK.
     */
    protected abstract void initializeAnalytics(final long nativeHandle,
                                     final String sdkVersion,
                                     final String applicationClientId,
                                     final String applicationClientVersion);
}
