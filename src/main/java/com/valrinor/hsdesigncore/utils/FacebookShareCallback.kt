/*
 * Shares the held URL to Facebook, together with the share info it is invoked with.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.share.ShareInfoResponse

/**
 * 功能描述：分享回调
 */
class FacebookShareCallback(private val url: String) :
    kotlin.jvm.functions.Function1<ShareInfoResponse, kotlin.Unit> {
    override fun invoke(shareInfo: ShareInfoResponse) {
       // This is the same call as the text variant, but the URL here cannot be null.
       HSShareUtils.faceBookShare(shareInfo,"",null,url)
    }
}
