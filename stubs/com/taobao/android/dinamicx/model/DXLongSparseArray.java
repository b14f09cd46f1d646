/** Stand-in for the DinamicX renderer's DXLongSparseArray: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.model;

public class DXLongSparseArray {
}
