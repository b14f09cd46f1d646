/*
 * Switches the screen's mode by publish type, calling the bound showPublish or showEdit; the two
 * constructors bind these to either activity.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishType

class PublishTypeHandler(
    private val showPublish: () -> Unit,
    private val showEdit: () -> Unit
) : (PublishType) -> Unit {
    constructor(activity: PublishActivity) : this(activity::showPublish, activity::showEdit)

    /**
     * The web edit screen's form of the same handler.
     */
    constructor(activity: WebEditActivity) : this(activity::showPublish, activity::showEdit)

    override fun invoke(type: PublishType) {
        // Any type other than Publish or EditMeta leaves the screen unchanged.
        when (type) {
            PublishType.Publish -> showPublish()
            PublishType.EditMeta -> showEdit()
            else -> Unit
        }
    }
}
