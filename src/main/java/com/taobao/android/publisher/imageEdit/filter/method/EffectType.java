/*
 * Names eight image effects as plain constants with no behaviour of their own.
 */
package com.taobao.android.publisher.imageEdit.filter.method;

public enum EffectType {
    ANSEL,
    RETRO,
    SEPIA,
    KUWAHARA,
    EDGE,
    RED_ONLY,
    GREEN_ONLY,
    BLUE_ONLY
}
