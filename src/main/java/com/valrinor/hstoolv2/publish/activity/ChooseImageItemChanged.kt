/*
 * Redraws the image item at the given position, then pushes the view model's current image list
 * size into its size state flow.
 */
package com.valrinor.hstoolv2.publish.activity

/**
 * 图片数量已经改变
 */
internal class ChooseImageItemChanged(
private val activity: ChatPublishActivity
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        activity.chooseAdapter.notifyItemChanged(position)
        activity.viewModel.imagesSizeStateFlow.value = activity.viewModel.images.size
    }
}
