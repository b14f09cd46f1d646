/*
 * Plain holder exposing a single TemplateNode through a public field.
 */
package com.taobao.android.cmykit.render;

public class DataBundle {
    public TemplateNode templateNode;
}
