/*
 * Blocks any inserted text that contains a newline and reports the attempt through the optional
 * callback.
 */
package com.allemex.businessimpl.common.utils

import android.text.InputFilter
import android.text.Spanned

class NoEnterInputFilter(
    private val enterCallBack: (() -> Unit)?,
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        spanned: Spanned,
        dstart: Int,
        dend: Int,
    ): String? {
        for (i in start until end) {
            // The whole chunk is dropped, not just the newline: pasting "ab\ncd" inserts nothing.
            if (source[i] == '\n') {
                enterCallBack?.invoke()
                //拦截含换行符的输入
                return ""
            }
        }
        // A null return keeps the source unchanged.
        return null
    }
}
