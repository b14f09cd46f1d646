/*
 * Holds one serializable media entry whose url, ratio, size and selection can be changed in place.
 * Its companion reports whether an entry's type is exactly "image", with null counting as not an
 * image. It also builds a query string for a shooting tool from the entry.
 */
package com.valrinor.hscommunity.detail.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OpenMediaTextPicDataItem(
    var url: String?,
    val type: String?,
    var ratio: String?,
    var width: Int?,
    var height: Int?,
    var selected: Boolean?
): Serializable {

    companion object {
        fun isImage(item: OpenMediaTextPicDataItem?): Boolean {
            return (item?.type ?: "") == "image"
        }

        /**
         * The photo URL is cut at its first "?", so "a.jpg?x=1" becomes shootPhotoUrl=a.jpg. The
         * timestamp changes on every call, width and height are left empty, and a null item yields
         * "".
         */
        fun getToolParam(item: OpenMediaTextPicDataItem?): String {
            if (null == item) return ""
            val timestamp = System.currentTimeMillis()
            return "disableNav=true&mode=2&landscape=true&safeLayoutLeft=true&needDarkBg=true&hs_hide_tabbar=true&localTest=false&type=shoot&timestamp=$timestamp&shootPhotoUrl=${(item.url ?: "")
                .let { if (it.contains("?")) (it.split("?")[0]) else it }}&width=&height="
        }
    }
}
