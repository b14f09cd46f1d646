package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean

/**
 * Forwards the room label to the activity; null passes through.
 */
class RoomTagSetter(private val activity: WebEditActivity) : Function1<LabelResponseBean.LabelBean?, Unit> {
    override fun invoke(it: LabelResponseBean.LabelBean?) {
        activity.setRoomTag(it)
    }

}
