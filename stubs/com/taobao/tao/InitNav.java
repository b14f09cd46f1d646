/** Stand-in for the host app framework's InitNav: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class InitNav {
    public void init(android.app.Application a0, java.util.HashMap a1) { }
}
