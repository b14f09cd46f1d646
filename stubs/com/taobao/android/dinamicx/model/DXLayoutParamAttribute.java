/** Stand-in for the DinamicX renderer's DXLayoutParamAttribute: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.model;

public class DXLayoutParamAttribute {
    public int gravity;

    public int height;

    public int width;
}
