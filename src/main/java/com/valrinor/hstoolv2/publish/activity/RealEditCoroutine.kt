/*
 * Copies the description's mention ID list into the view model, then submits the edit with the
 * switch state as the designer flag; any thrown error shows a try-later toast instead.
 */
package com.valrinor.hstoolv2.publish.activity

import com.allemex.businessimpl.widget.HSToast
import com.taobao.hsresource.R

/**
 * 真正的编辑功能协程体
 */
internal class RealEditCoroutine(
    private val activity: ChatPublishActivity
) {

    suspend fun run() {
        try {
            activity.viewModel.atUmsIds = activity.binding.etDesc.serviceIdList
            val isDesigner = activity.binding.scSwitch.isChecked
            activity.viewModel.edit(isDesigner)
        } catch (e: Throwable) {
            HSToast.showShort(R.string.common_error_try_later)
        }
    }
}
