/** Stand-in for the DinamicX renderer's AliDinamicX: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class AliDinamicX {
}
