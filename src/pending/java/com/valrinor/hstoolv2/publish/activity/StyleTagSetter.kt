package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class StyleTagSetter(private val activity: PublishActivity) : (LabelResponseBean.LabelBean?) -> Unit {
    /**
     * Null passes through, so setStyleTag must handle an unset style.
     */
    override fun invoke(bean: LabelResponseBean.LabelBean?) {
        activity.setStyleTag(bean)
    }
}
