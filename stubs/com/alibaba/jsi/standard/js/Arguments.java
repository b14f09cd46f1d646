package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JSContext;

/**
 * Stand-in for the JS engine's (JSI's) arguments of a call from script into Java: the called
 * function's name (e), the context (d), the number of arguments (b) and each argument (c; null past
 * the last).
 */
public class Arguments {

    private final JSContext mContext;
    private final String mFunctionName;
    private final JSValue[] mValues;

    public Arguments(JSContext context, String functionName, JSValue... values) {
        mContext = context;
        mFunctionName = functionName;
        mValues = values == null ? new JSValue[0] : values;
    }

    public int b() {
        return mValues.length;
    }

    public JSValue c(int index) {
        return index >= 0 && index < mValues.length ? mValues[index] : null;
    }

    public JSContext d() {
        return mContext;
    }

    public String e() {
        return mFunctionName;
    }
}
