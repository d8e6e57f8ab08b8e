/*
 * Lets an object pass itself to a visitor of type V.
 */
package com.obsatro.online.sdk.common.util;

public interface Visitable<V> {

    void accept(V visitor);
}
