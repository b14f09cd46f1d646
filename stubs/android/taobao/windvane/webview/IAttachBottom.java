/** Stand-in for the WindVane web container's IAttachBottom: a plain stand-in with the members its callers use. */
package android.taobao.windvane.webview;

public class IAttachBottom {
    public void a() { }
}
