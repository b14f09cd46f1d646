/*
 * Shares the held text through the system share path aimed at the Messenger package; the share
 * info is ignored.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.share.ShareInfoResponse

/**
 * 功能描述：分享事件 shareInfo , text 分享 messenger
 */
class CollectionShareEventTxtMessenger(private val text: String?) :
	(ShareInfoResponse) -> Unit {
	override fun invoke(shareInfo: ShareInfoResponse) {
		// A null text is sent as an empty string.
		HSShareUtils.commonMediaSystemShareByPackage(
			0, "com.facebook.orca", text
				?: "", null, "Messenger"
		)
	}
}
