/*
 * Loads the native libraries in a fixed order, then initializes the native object factory.
 */
package com.taobao.taopai.engine;

import com.taobao.taopai.jni.ObjectFactory;
import com.taobao.taopai.logging.Log;

public class EngineModule {

    /**
     * @throws UnsatisfiedLinkError if a library cannot be loaded
     */
    public static void initialize() throws UnsatisfiedLinkError {
        try {
            LibraryLoader.loadLibrary("gnustl_shared");
        } catch (Throwable ue) {
            // Only this library gets a fallback to the system loader.
            System.loadLibrary("gnustl_shared");
        }
        LibraryLoader.loadLibrary("tbffmpeg");
        System.loadLibrary("taopai-jni");
        ObjectFactory.initialize();
    }

    public static void initializeNoThrow() {
        try {
            initialize();
        } catch (Throwable t) {
            // Logs instead of rethrowing, so the engine may be unusable after this returns.
            Log.e("TPEngine", "", t);
        }
    }
}
