/** Stand-in for the DinamicX renderer's DXNotificationResult: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.notification;

public class DXNotificationResult {
}
