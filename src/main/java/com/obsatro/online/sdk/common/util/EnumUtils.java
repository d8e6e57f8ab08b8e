package com.obsatro.online.sdk.common.util;

import java.util.Set;

public class EnumUtils {

    /**
     * The constants' names, in the set's iteration order.
     */
    public static String[] enumSetToStringArray(Set<? extends Enum<?>> set) {
        String[] names = new String[set.size()];
        int i = 0;
        for (Enum<?> value : set) {
            names[i++] = value.name();
        }
        return names;
    }
}
