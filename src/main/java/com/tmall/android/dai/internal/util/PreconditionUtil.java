/*
 * Throws NullPointerException on a null reference, and otherwise returns the reference so it can
 * be used inline.
 */
package com.tmall.android.dai.internal.util;

public final class PreconditionUtil {
    /**
     * 判断引用是否为null
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // A null message becomes the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
