/*
 * Mutable picker item holding a numeric code and its display text.
 */
package com.alibaba.triver.basic.picker.tb;

public class TBPickerData {
    public int code;
    public String text;
}
