/** Stand-in for the DinamicX renderer's DXGlobalInitConfig: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXGlobalInitConfig {
    public static class Builder {

    }
}
