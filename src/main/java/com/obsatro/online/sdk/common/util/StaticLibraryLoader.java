package com.obsatro.online.sdk.common.util;

public class StaticLibraryLoader {

    /**
     * Loads the native library on Android's virtual machine only; elsewhere, as on a desktop JVM,
     * nothing is loaded.
     */
    public static void loadLibraryOnlyForDalvik(String libraryName) {
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            System.loadLibrary(libraryName);
        }
    }
}
