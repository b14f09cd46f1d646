/** Stand-in for the DinamicX renderer's DXPageChangeEvent: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.event;

public class DXPageChangeEvent extends DXEvent {
    public int d;

    public int pageIndex;
}
