/*
 * Holds the registry that maps view types to builders for both content adapters, and a helper that
 * styles the part of a title matching the current search key.
 */
@file:JvmName("ContentListAdapterKt")

package com.valrinor.search.view.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import com.valrinor.search.SearchMainActivity
import com.taobao.hsresource.R

/**
 * Built on first access. HashTagVHBuilder serves both 1003 and 2003.
 */
val CONTENT_VIEW_HOLDER_MAP: Map<Int, ContentItemBuild<*, *>> by lazy {
    mutableMapOf<Int, ContentItemBuild<*, *>>().apply {
        put(1012, LikedVHBuilder)
        put(1011, ModelCollectVHBuilder)
        put(1010, ContentCollectVHBuilder)
        put(1004, ContestVHBuilder)
        put(1006, DesignVHBuilder)
        put(1003, HashTagVHBuilder)
        put(1002, UserVHBuilder)
        put(1008, TopicVHBuilder)
        put(2001, SearchKeyVH)
        put(2004, PreSearchContestVHBuilder)
        put(2003, HashTagVHBuilder)
        put(2002, PreSearchUserVHBuilder)
    }
}

fun TextView.setSearchKeyBoldInText(name: String) {
    val startIndex = name.indexOf(SearchMainActivity.SEARCH_KEY, 0, true)
    // The blank check is needed because indexOf with an empty key returns 0. Only the first
    // case-insensitive match is styled: for name "Blue Chair" and key "chair", startIndex is 5 and
    // the span covers 5 up to 10.
    if (startIndex < 0 || SearchMainActivity.SEARCH_KEY.isBlank()) {
        text = name
    } else {
        val text = SpannableString(name)
        val baseStyle = TextAppearanceSpan(context, R.style.HSSearchTitleTextStyle)
        text.setSpan(
            baseStyle, startIndex,
            startIndex + SearchMainActivity.SEARCH_KEY.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The local text shadows the text property, so setText is called explicitly.
        setText(text)
    }
}
