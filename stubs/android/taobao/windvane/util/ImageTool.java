/** Stand-in for the WindVane web container's ImageTool: a plain stand-in with the members its callers use. */
package android.taobao.windvane.util;

public class ImageTool {
    public static Boolean e(android.app.Activity a0, android.graphics.Bitmap a1) { return null; }
}
