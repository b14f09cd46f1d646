/*
 * Holds the outcome of parsing a JS error report: a success flag plus the parsed value, which the
 * failure factory leaves null. Instances are made only through the two package-private factories.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

/**
 * JsError解析结果。
 *
 */
public class JsErrorParseResult<T> {
    public final boolean success;
    /**
     * 解析结果的value。
     */
    public final T value;

    private JsErrorParseResult(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    static <T> JsErrorParseResult<T> success(T value) {
        return new JsErrorParseResult<>(true, value);
    }

    static JsErrorParseResult failure() {
        return new JsErrorParseResult<>(false, null);
    }
}
