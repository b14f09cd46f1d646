/*
 * Normalizes a media list for display. Items that are null, have no URL or are not images are
 * dropped. Ratio and size are filled in from each other, a resize parameter is added to each URL,
 * and the selected index is clamped. The kept items are the same objects as in the input and are
 * changed in place.
 */
package com.valrinor.hscommunity.detail.bean

import androidx.annotation.Keep
import com.valrinor.hstoolapi.util.MathUtil
import java.io.Serializable

@Keep
data class OpenMediaTextPicDataList(
    val index: Int?,
    val images: List<OpenMediaTextPicDataItem>?
): Serializable {

    companion object {
        fun format(input: OpenMediaTextPicDataList?): OpenMediaTextPicDataList {
            val images = input?.images ?: emptyList()
            // Empty or null input returns index 0 with an empty list before any filtering.
            if (images.isEmpty()) return OpenMediaTextPicDataList(0, emptyList())

            val tempList = images.filterNotNull()
                .filter { it.url.isNullOrEmpty().not() }
                .filter { OpenMediaTextPicDataItem.isImage(it) }
                .toList()

            for (i in tempList) {
                // A ratio such as "3:4" with a missing dimension sets width 3 and height 4 and
                // recomputes the ratio through MathUtil. Non-numeric or non-positive parts, or a
                // count other than two, leave the item unchanged.
                if (i.ratio.isNullOrEmpty().not() && (i.width == null || i.height == null)) {
                    val ratioArr = (i.ratio ?: "").split(":")
                    if (ratioArr.size == 2) {
                        val widthRatio = ratioArr[0].toIntOrNull() ?: 0
                        val heightRatio = ratioArr[1].toIntOrNull() ?: 0
                        if (widthRatio > 0 && heightRatio > 0) {
                            i.ratio = MathUtil.calcRatioByWh(widthRatio, heightRatio)
                            i.width = widthRatio
                            i.height = heightRatio
                        }
                    }
                } else if (i.ratio.isNullOrEmpty() && i.width != null && i.height != null && (i.width ?: 0) > 0 && (i.height
                        ?: 0) > 0
                ) {
                    i.ratio = MathUtil.calcRatioByWh(i.width!!, i.height!!)
                }
                val processParam = "?x-oss-process=image/resize,l_200"

                // A URL without a query, such as "a.jpg", becomes
                // "a.jpg?x-oss-process=image/resize,l_200". Any URL that already contains "?" is
                // kept as it is.
                i.url = i.url?.let {
                    if (it.contains("?")) {
                        it
                    } else {
                        it + processParam
                    }
                }
            }
            // An index that is null or out of range falls back to 0, so index 5 with three kept
            // images gives 0.
            return OpenMediaTextPicDataList(input?.index?.takeIf { it in tempList.indices } ?: 0, tempList)
        }
    }
}
