/*
 * Forwards a room label, or null, to the bound setRoomTag; the constructors bind it to either the
 * publish or the web edit activity.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class RoomTagSetter(private val setRoomTag: (LabelResponseBean.LabelBean?) -> Unit) : (LabelResponseBean.LabelBean?) -> Unit {
    constructor(activity: PublishActivity) : this(activity::setRoomTag)

    /**
     * The web edit screen's form of the same setter.
     */
    constructor(activity: WebEditActivity) : this(activity::setRoomTag)

    override fun invoke(bean: LabelResponseBean.LabelBean?) {
        setRoomTag(bean)
    }
}
