/*
 * Describes one displayable image; link, description and title default to null.
 */
package com.valrinor.hscommunity.detail.uistate

data class RenderInfo
constructor(
    val coverUrl: String?,
    val renderType: String?,
    val link: String? = null,
    val description: String? = null,
    val title: String? = null
)
