/*
 * Forwards a possibly null title string to the activity's setTitle.
 */
package com.valrinor.hstoolv2.publish.activity

class TitleSetter(private val activity: WebEditActivity) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        activity.setTitle(it)
    }
}
