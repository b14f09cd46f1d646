/*
 * Converts a hashtag bean into its UI state and attaches an optional click callback, which
 * defaults to null.
 */
@file:JvmName("HashTagItemBeanKt")

package com.valrinor.search.model

fun HashTagItemBean.toUiState(click: ((String) -> Unit)? = null): HashTagItemUiState {
    return HashTagItemUiState(
        tagId = tagId,
        tagName = tagName,
        designCount = designCount,
        click = click
    )
}
