/*
 * Reports whether a character sequence is null or has zero length.
 */
package com.alibaba.android.umbrella.link;

import androidx.annotation.Nullable;

public final class UMStringUtils {
    public static boolean isEmpty(@Nullable final CharSequence charSequence) { return charSequence == null || charSequence.length() == 0; }
}
