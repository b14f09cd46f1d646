package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class RoomTagSetter(private val activity: PublishActivity) : (LabelResponseBean.LabelBean?) -> Unit {
    /**
     * Null passes through, so setRoomTag must handle an unset room.
     */
    override fun invoke(bean: LabelResponseBean.LabelBean?) {
        activity.setRoomTag(bean)
    }
}
