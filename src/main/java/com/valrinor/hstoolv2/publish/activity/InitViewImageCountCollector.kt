/*
 * For each image count it rechecks whether publishing is allowed, shows the sort tip only for two
 * or more images, and tracks an add or delete by comparing with the last count.
 */
package com.valrinor.hstoolv2.publish.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * 控制对图片数量状态Flow收集
 */
internal class InitViewImageCountCollector(
    private val activity: ChatPublishActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.viewModel.checkIfCanPublish()

        activity.binding.tvSortTip.visibility = if (value <= 1) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // An unchanged count also tracks image_add; for example, last 3 and new 2 tracks
        // image_delete.
        if ((activity.viewModel.trackLastSize) > value) {
            activity.trackEvent("image_delete")
        } else {
            activity.trackEvent("image_add")
        }
        activity.viewModel.trackLastSize = value
    }

}
