package com.taobao.homeai.permission;

import java.util.Map;

import tb.ErrorReporter;

/**
 * Reports a caught exception of a page, with the values that led to it.
 */
public class ExceptionReporter {

    public static void report(String page, String point, Map<String, String> args) {
        ErrorReporter.report(page, point, String.valueOf(args));
    }
}
