/** Stand-in for the DinamicX renderer's DXResult: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXResult<T> {
    private final boolean error;

    public DXResult() {
        this(false);
    }

    public DXResult(boolean error) {
        this.error = error;
    }

    public boolean hasError() { return error; }

    public android.view.View result;
}
