/** Stand-in for the WindVane web container's WindVaneInterface: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jsbridge;

public @interface WindVaneInterface {
}
