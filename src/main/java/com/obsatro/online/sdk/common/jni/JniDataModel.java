package com.obsatro.online.sdk.common.jni;

/**
 * Data that is built on the native side before use.
 */
public interface JniDataModel {

    /**
     * Builds the native counterpart and returns its handle.
     */
    long prepare();
}
