/*
 * Forwards a style label, or null, to the bound setStyleTag; the constructors bind it to either
 * the publish or the web edit activity.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class StyleTagSetter(private val setStyleTag: (LabelResponseBean.LabelBean?) -> Unit) : (LabelResponseBean.LabelBean?) -> Unit {
    constructor(activity: PublishActivity) : this(activity::setStyleTag)

    /**
     * The web edit screen's form of the same setter.
     */
    constructor(activity: WebEditActivity) : this(activity::setStyleTag)

    override fun invoke(bean: LabelResponseBean.LabelBean?) {
        setStyleTag(bean)
    }
}
