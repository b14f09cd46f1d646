/** Stand-in for the WindVane web container's WVEventListener: a plain stand-in with the members its callers use. */
package android.taobao.windvane.service;

public class WVEventListener {
}
