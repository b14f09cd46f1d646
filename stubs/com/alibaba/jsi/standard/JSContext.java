package com.alibaba.jsi.standard;

/**
 * Stand-in for the JS engine's (JSI's) script context. No JS engine runs here: a context only has
 * a name and knows whether it has been disposed; scripts handed to it are not run.
 */
public class JSContext {

    private final String mName;
    private boolean mDisposed;

    public JSContext(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public boolean isDisposed() {
        return mDisposed;
    }

    public void dispose() {
        mDisposed = true;
    }
}
