/*
 * A mutable hashtag record; every field is nullable and defaults to null, so an instance can be
 * built with no arguments.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class HashTagInfosBean(
        var tagId: String? = null,
        var tagName: String? = null,
        var description: String? = null,
        var backgroundImage: String? = null,
        var userId: String? = null,
        var descMdsKey: String? = null,
        var tagUrl: String? = null
)
