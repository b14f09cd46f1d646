package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishType

private class PublishTypeHandler(private val activity: WebEditActivity) : Function1<PublishType, Unit> {
    override fun invoke(it: PublishType) {
        // Publish and EditMeta pick the screen, and any other type leaves the current view
        // untouched.
        when (it) {
            PublishType.Publish -> activity.showPublish()
            PublishType.EditMeta -> activity.showEdit()
            else -> Unit
        }
    }
}
