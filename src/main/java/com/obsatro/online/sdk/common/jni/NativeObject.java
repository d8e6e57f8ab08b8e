package com.obsatro.online.sdk.common.jni;

/**
 * An object with a counterpart on the native side, reached through its handle.
 */
public interface NativeObject {

    long getNativeHandle();

    /**
     * Releases the native counterpart.
     */
    void dispose();

    /**
     * Whether NativeService releases the object after its request.
     */
    boolean isAutoDisposable();
}
