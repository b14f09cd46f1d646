/** Stand-in for the WindVane web container's InitZCacheTask: a plain stand-in with the members its callers use. */
package android.taobao.windvane.packageapp.adaptive;

public class InitZCacheTask {
    public void init(android.app.Application a0, java.util.HashMap a1) { }
}
