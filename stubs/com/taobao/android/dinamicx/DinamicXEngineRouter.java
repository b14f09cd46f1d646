/** Stand-in for the DinamicX renderer's DinamicXEngineRouter: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DinamicXEngineRouter {
}
