package com.obsatro.online.sdk.common.util;

import android.content.Context;

/**
 * Formats a value with the strings of a context.
 */
public interface AndroidStringFormatter<T> {

    String format(T value);

    Context getContext();
}
