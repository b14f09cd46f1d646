/** Stand-in for the host app framework's InitModularFramework: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class InitModularFramework {
    public void init(android.app.Application a0, java.util.HashMap a1) { }
}
