package com.taobao.monitor.procedure;

/** Stand-in for the page-load monitor's Header: values sent with every procedure. */
public class Header {
    public static String speedFlag = "normal";
}
