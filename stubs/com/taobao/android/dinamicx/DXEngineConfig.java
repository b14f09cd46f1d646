/** Stand-in for the DinamicX renderer's DXEngineConfig: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXEngineConfig {
    public DXEngineConfig(String a0) {
    }
}
