package com.alibaba.jsi.standard.js;

/**
 * Stand-in for the JS engine's (JSI's) Java function bound into a script context: b is called with
 * the script's arguments and returns the value handed back to the script (null for undefined).
 */
public abstract class JSCallback {

    public abstract JSValue b(Arguments args);
}
