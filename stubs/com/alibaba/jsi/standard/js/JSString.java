package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JSContext;

/**
 * Stand-in for the JS engine's (JSI's) string value: s gives its text in the context (null once
 * deleted).
 */
public class JSString extends JSValue {

    public JSString(String value) {
        super(value);
    }

    public String s(JSContext context) {
        return (String) mValue;
    }
}
