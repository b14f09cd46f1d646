/** Stand-in for the DinamicX renderer's DXRunnableManager: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.thread;

public class DXRunnableManager {
    public static Object getHandlerThread() { return null; }
}
