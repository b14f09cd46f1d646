package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean

/**
 * Forwards the style label to the activity; null passes through.
 */
class StyleTagSetter(private val activity: WebEditActivity) : Function1<LabelResponseBean.LabelBean?, Unit> {
    override fun invoke(it: LabelResponseBean.LabelBean?) {
        activity.setStyleTag(it)
    }

}
