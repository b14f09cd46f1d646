/*
 * Shows one publish-detail media item inside its own fragment, either a picture or a video that
 * starts playing at once. The nested ViewModel reads a PublishDetailMediaUiState from its
 * SavedStateHandle, which the default viewModels() factory fills from the fragment arguments, and
 * exposes it as a Flow. onViewCreated collects that Flow on the view lifecycle and switches
 * between the two views on mediaType. The arguments must therefore carry the state under the
 * ViewModel's key before anything renders.
 */
package com.valrinor.hstoolv2.publish.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.HsFragmentPublishDetailMediaItemBinding
import com.valrinor.hstoolv2.publish.model.PublishDetailMediaUiState
import com.valrinor.video.VideoConfigParams
import com.talvario.android.binding.viewBindings2
import com.talvario.utils.ColorUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * @description 展示发布详情中的单个图片或视频
 * 这里使用Fragment ViewModel来保存这两种数据类型
 */
class HSPublishDetailMediaItemFragment :
    Fragment(R.layout.hs_fragment_publish_detail_media_item) {

    companion object {
    }

    val viewBinding by viewBindings2(HsFragmentPublishDetailMediaItemBinding::bind)

    val viewModel: HSPublishDetailMediaItemViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed; a
        // recreated view collects again and renders the latest saved value once more.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mediaItem.collect {
                //图片展示，否则播放视频
                if (it.mediaType == "PUBLISH_DETAIL_MEDIA_TYPE_PIC") {
                    viewBinding.renderImage.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false))
                    // The video view is made invisible rather than gone, so it keeps its layout
                    // space while the image is shown.
                    viewBinding.videoView.isInvisible = true
                    viewBinding.renderImage.isVisible = true
                    viewBinding.tvRenderTip.isVisible = it.showRenderTip
                    viewBinding.renderImage.setImageUrl(it.mediaUrl)
                } else {
                    viewBinding.videoView.isVisible = true
                    viewBinding.renderImage.isVisible = false
                    viewBinding.tvRenderTip.isVisible = false
                    viewBinding.videoView.setUp(VideoConfigParams(it.mediaUrl, true))
                    viewBinding.videoView.setOnClickListener {
                    }
                    viewBinding.videoView.start()
                }
            }
        }
    }

    /**
     * 这个Fragment的基于Fragment ViewModel
     * 它与常规的ViewModel没有区别，只是它的生命周期绑定的是Fragment，
     * 当Host Fragment被移除之后，它就会销毁
     * 当Host Fragment在被回收后再次创建时，系统可以为新创建的Fragment提供再次创建时使用原有的状态值
     */
    class HSPublishDetailMediaItemViewModel(
        savedStateHandle: SavedStateHandle
    ) : ViewModel() {

        companion object {
            private const val KEY_DESIGN_PUBLISH_DETAIL_MEDIA_ITEM =
                "KEY_DESIGN_PUBLISH_DETAIL_MEDIA_ITEM"
        }

        /**
         * getLiveData returns the value stored under the key, and asFlow emits it on each
         * collection and again on every change; while the key has no value nothing is emitted, so
         * nothing is rendered.
         */
        private val _mediaItem =
            savedStateHandle.getLiveData<PublishDetailMediaUiState>(KEY_DESIGN_PUBLISH_DETAIL_MEDIA_ITEM)
                .asFlow()

        val mediaItem: Flow<PublishDetailMediaUiState>
            get() = _mediaItem
    }
}
