/*
 * Passes each image URL string, which may be null, directly to the activity's setImageUrl.
 */
package com.valrinor.hstoolv2.publish.activity

private class ImageUrlSetter(private val activity: WebEditActivity) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        activity.setImageUrl(s)
    }
}
