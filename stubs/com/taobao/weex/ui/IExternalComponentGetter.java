/** Stand-in for the Weex renderer's IExternalComponentGetter: a plain stand-in with the members its callers use. */
package com.taobao.weex.ui;

public interface IExternalComponentGetter {
    public default <T> T getExternalComponentClass(String a0, Object a1) { return null; }
}
