package com.allemex.businessimpl.common.utils

import android.text.InputFilter
import android.text.Spanned
import com.allemex.businessimpl.widget.HSToast
import com.taobao.hsresource.R

/**
 * 描述 限制输入文字字符输入长度过滤器
 */
class LimitInputFilter(private val limitCount: Int) : InputFilter{

    private val TIME_LIMIT = 3000

    private var time = 0L
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        spanned: Spanned,
        dstart: Int,
        dend: Int
    ): String? {
        // Deletions have an empty source, skip the loop and always pass.
        for (i in start until end) {
            // Counts the existing length plus the characters kept so far, so an insert that crosses the limit is cut at the limit.
            if (spanned.toString().length - (dend - dstart) + (i - start) >= limitCount) {
                if (System.currentTimeMillis() > time+TIME_LIMIT) {
                    HSToast.showShort(R.string.app_text_long)
                    time = System.currentTimeMillis()
                }
                return source.subSequence(start, i).toString()
            }
        }
        return null
    }
}
