/*
 * Static wrappers hand a library path and a UdfInfo list straight to native methods, keeping no
 * Java-side state or checks.
 */
package org.tensorflow.contrib.tmall.javascript;

import java.util.List;

public class JsFramework {
    public static void init(String libPath) {
        nativeInit(libPath);
    }

    /**
     * Any native method here throws UnsatisfiedLinkError if called before its JNI library is
     * loaded.
     */
    public static native void nativeInit(String libPath);

    public static void setUdfs(List<UdfInfo> udfList) {
        nativeSetUdfs(udfList);
    }

    public static void cleanUdfs() {
        nativeCleanUdfs();
    }

    public static native void nativeSetUdfs(List<UdfInfo> udfList);

    public static native void nativeCleanUdfs();
}
