package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishType

class PublishTypeHandler(private val activity: PublishActivity) : (PublishType) -> Unit {
    override fun invoke(type: PublishType) {
        // Types other than Publish and EditMeta leave the screen unchanged.
        when (type) {
            PublishType.Publish -> activity.showPublish()
            PublishType.EditMeta -> activity.showEdit()
            else -> Unit
        }
    }
}
