package com.taobao.gcanvas;

/**
 * Stand-in for the canvas engine's GCanvasJNI: loads the engine's native library once. The
 * library ships with the engine, which is not in this program; a failed load leaves it unloaded
 * (the engine's own calls then fail as without the library).
 */
public class GCanvasJNI {
    private static volatile boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("gcanvas");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }
}
