/*
 * Shares the held text to Facebook, together with the share info it is invoked with.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.share.ShareInfoResponse

/**
 * 功能描述：分享事件 shareInfo , text 分享FB
 */
class CollectionShareEventTxtFacebook(private val text: String?) :
	(ShareInfoResponse) -> Unit {
	override fun invoke(shareInfo: ShareInfoResponse) {
		// A null text is sent as an empty string.
		HSShareUtils.faceBookShare(shareInfo, "", null, text ?: "")
	}
}
