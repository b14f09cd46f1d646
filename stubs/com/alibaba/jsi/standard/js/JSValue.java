package com.alibaba.jsi.standard.js;

/**
 * Stand-in for the JS engine's (JSI's) handle of a value in a script context. With no JS engine,
 * a value only holds its Java form; delete releases the handle.
 */
public class JSValue {

    protected Object mValue;
    private boolean mDeleted;

    public JSValue(Object value) {
        mValue = value;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void delete() {
        mDeleted = true;
        mValue = null;
    }
}
