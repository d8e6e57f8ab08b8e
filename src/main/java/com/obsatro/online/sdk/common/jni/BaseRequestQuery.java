package com.obsatro.online.sdk.common.jni;

/**
 * Base of the search queries: each is prepared on the native side and released after its request.
 */
public abstract class BaseRequestQuery implements NativeObject, JniDataModel {

    @Override
    public boolean isAutoDisposable() {
        return true;
    }
}
