package com.taobao.gcanvas;

/**
 * Stand-in for the canvas engine's GCanvasJNI: loads the engine's native library once. The
 * library ships with the engine, which is not in this program; a failed load leaves it unloaded
 * (the engine's own calls then fail as without the library). Callbacks waiting for the engine's
 * start run once load() has run (at once when it has already).
 */
public class GCanvasJNI {
    private static volatile boolean loaded;
    private static boolean started;
    private static final java.util.List<Runnable> INIT_CALLBACKS = new java.util.ArrayList<>();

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
        started = true;
        java.util.List<Runnable> waiting = new java.util.ArrayList<>(INIT_CALLBACKS);
        INIT_CALLBACKS.clear();
        for (Runnable callback : waiting) {
            callback.run();
        }
    }

    /** Runs the callback once the engine has started. */
    public static synchronized void addGCanvasInitCallback(Runnable callback) {
        if (callback == null) {
            return;
        }
        if (started) {
            callback.run();
        } else {
            INIT_CALLBACKS.add(callback);
        }
    }
}
