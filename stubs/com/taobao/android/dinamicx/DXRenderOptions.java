/** Stand-in for the DinamicX renderer's DXRenderOptions: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXRenderOptions {
    public static class Builder {

    }
}
