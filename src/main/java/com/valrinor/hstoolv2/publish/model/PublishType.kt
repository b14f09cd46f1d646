package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

/**
 * What a publish screen does: publish a new design, or edit the title, text and tags of a
 * published one.
 */
@Keep
enum class PublishType {
    Publish,
    EditMeta
}
