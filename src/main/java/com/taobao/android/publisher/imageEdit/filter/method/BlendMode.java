/*
 * Names sixteen layer blend modes as constants; nothing in this enum computes a blend.
 */
package com.taobao.android.publisher.imageEdit.filter.method;

public enum  BlendMode {
    NORMAL,
    MULTIPLY,
    DIVIDE,
    SCREEN,
    OVERLAY,
    DODGE,
    BURN,
    HARD_LIGHT,
    SOFT_LIGHT,
    GRAIN_EXTRACT,
    GRAIN_MERGE,
    DIFFERENCE,
    ADDITION,
    SUBTRACT,
    DARKEN_ONLY,
    LIGHTEN_ONLY
}
