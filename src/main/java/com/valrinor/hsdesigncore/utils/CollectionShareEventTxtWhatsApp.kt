/*
 * Shares the held text through the system share path aimed at the WhatsApp package; the share info
 * is ignored.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.share.ShareInfoResponse

/**
 * 功能描述：分享事件 shareInfo , text 分享 whatsApp
 */
class CollectionShareEventTxtWhatsApp(private val text: String?) :
	(ShareInfoResponse) -> Unit {
	override fun invoke(shareInfo: ShareInfoResponse) {
		// A null text is sent as an empty string.
		HSShareUtils.commonMediaSystemShareByPackage(
			0, "com.whatsapp", text
				?: "", null, "WhatsApp"
		)
	}
}
