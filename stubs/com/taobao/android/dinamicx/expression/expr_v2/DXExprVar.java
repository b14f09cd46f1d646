/** Stand-in for the DinamicX renderer's DXExprVar: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.expression.expr_v2;

public class DXExprVar {
    public static com.taobao.android.dinamicx.expression.expr_v2.DXExprVar ofInt(int a0) { return null; }
}
