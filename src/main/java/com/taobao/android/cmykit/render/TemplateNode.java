/*
 * Exposes a public columnType string plus three string constants naming template kinds.
 */
package com.taobao.android.cmykit.render;

public class TemplateNode {
    public static final String TMEPLATE_WEEX = "weex";
    public static final String TMEPLATE_NATIVE = "native";
    public static final String TMEPLATE_DINAMIC = "dinamic";

    public String columnType;
}
