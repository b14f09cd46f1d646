/*
 * Singleton function object that accepts a ShareInfoResponse wherever a callback of that shape is
 * expected.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.share.ShareInfoResponse

internal object TrackClickPosterShareEvent : (ShareInfoResponse) -> Unit {
    override fun invoke(shareInfo: ShareInfoResponse) {
    }

}
