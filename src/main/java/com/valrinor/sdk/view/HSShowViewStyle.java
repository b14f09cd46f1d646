/*
 * Named display styles, each tagged with a distinct single-bit value from 1 to 128, that can be
 * looked up again from an int.
 */
package com.valrinor.sdk.view;

public enum HSShowViewStyle {

    /**
     * no anim, view visible
     */
    SIMPLE_SHOW(1),

    /**
     * no anim, view gone
     */
    SIMPLE_HIDE(1 << 1),

    ANIMATE_SHOW(1 << 2),

    /**
     * 从底部显示
     */
    ANIMATE_SHOW_FROM_BOTTOM(1 << 3),

    /**
     * 从右侧显示
     */
    ANIMATE_SHOW_FROM_RIGHT(1 << 4),

    ANIMATE_HIDE(1 << 5),

    /**
     * 会自动隐藏
     */
    AUTOMATIC_HIDE(1 << 6),

    UPDATE_CONTENT(1 << 7),
    ;

    HSShowViewStyle(int v) {
        mValue = v;
    }

    private int mValue;

    public int getValue() {
        return mValue;
    }

    /**
     * Matches exact values only: fromInt(4) gives ANIMATE_SHOW, while a combined value such as 5
     * or any unused value gives null.
     */
    public static HSShowViewStyle fromInt(int value) {
        for (HSShowViewStyle style : HSShowViewStyle.values()) {
            if (style.getValue() == value) {
                return style;
            }
        }
        return null;
    }
}
