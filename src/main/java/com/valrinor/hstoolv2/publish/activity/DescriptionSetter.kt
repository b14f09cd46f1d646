/*
 * Forwards a possibly null description string to the activity's setDesc.
 */
package com.valrinor.hstoolv2.publish.activity

class DescriptionSetter(private val activity: WebEditActivity) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        activity.setDesc(it)
    }
}
