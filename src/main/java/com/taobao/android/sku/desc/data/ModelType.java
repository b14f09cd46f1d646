/*
 * Kinds of description entry; the parser here produces only IMAGE and VIDEO.
 */
package com.taobao.android.sku.desc.data;

public enum ModelType {
    HEAD_IMAGE,
    IMAGE,
    VIDEO,
    DECORATION
}
