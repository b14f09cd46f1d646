/** Stand-in for the DinamicX renderer's DXResult: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXResult<T> {
    public boolean hasError() { return false; }

    public android.view.View result;
}
