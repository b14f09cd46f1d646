/*
 * Mutable render record whose fields all default to null, so it can be built empty and filled
 * field by field.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

/**
 * selected holds a nullable String, not a Boolean.
 */
@Keep
data class RenderListBean(
    var renderId: String? = null,
    var description: String? = null,
    var renderType: String? = null,
    var subRenderType: String? = null,
    var selected: String? = null,
    var photoUrl: String? = null,
    var coverUrl: String? = null,
    var photo360Url: String? = null,
)
