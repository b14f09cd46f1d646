/*
 * Mutable picker item that pairs a numeric code with the text shown for it.
 */
package com.alibaba.triver.basic.picker;

public class MyData {
    public int code;
    public String text;
}
