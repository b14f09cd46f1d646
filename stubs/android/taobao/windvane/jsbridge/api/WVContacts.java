/** Stand-in for the WindVane web container's WVContacts: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jsbridge.api;

public class WVContacts extends android.taobao.windvane.jsbridge.WVApiPlugin {
    public boolean execute(String a0, String a1, android.taobao.windvane.jsbridge.WVCallBackContext a2) { return false; }

    public void onDestroy() { }
}
