/*
 * A share listener whose start and finish callbacks both do nothing.
 */
package com.valrinor.hsdesigncore.utils

import com.talvario.designergroupshare.channels.interf.IShareListener

/**
 * 分享多媒体的回调
 *
 */
class ShareLocalMediaListener : IShareListener {
    override fun onStart() {}
    override fun onFinish() {}
}
