/** Stand-in for the DinamicX renderer's IDXNotificationListener: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.notification;

public class IDXNotificationListener {
    public void onNotificationListener(com.taobao.android.dinamicx.notification.DXNotificationResult a0) { }
}
