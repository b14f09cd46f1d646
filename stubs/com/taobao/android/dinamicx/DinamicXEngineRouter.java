/** Stand-in for the DinamicX renderer's DinamicXEngineRouter: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DinamicXEngineRouter {
    private static DXGlobalInitConfig sGlobalConfig;

    /** Keeps the renderer's process-wide settings. */
    public static void initialize(android.content.Context context, DXGlobalInitConfig config, boolean debug) {
        sGlobalConfig = config;
    }
}
