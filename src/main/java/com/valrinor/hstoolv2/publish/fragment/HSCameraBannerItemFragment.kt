/*
 * Shows one camera banner slide. newInstance stores the item in the fragment arguments under
 * "HSCameraBannerItem". The nested ViewModel reads that same key from its SavedStateHandle, which
 * viewModels() seeds from those arguments. onViewCreated collects that flow and fills in the
 * background image, the GIF and the caption.
 */
package com.valrinor.hstoolv2.publish.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.HsFragmentCameraBannerItemBinding
import com.valrinor.hstoolv2.publish.model.HSCameraBannerItem
import com.talvario.android.binding.viewBindings2
import com.taobao.phenix.request.SchemeInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HSCameraBannerItemFragment : Fragment(R.layout.hs_fragment_camera_banner_item) {
    val viewBinding: HsFragmentCameraBannerItemBinding by viewBindings2(HsFragmentCameraBannerItemBinding::bind)

    val viewModel: HSCameraBannerItemViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bannerItem.collect { bannerItem ->

                viewBinding.ivBg.setImageUrl(SchemeInfo.wrapRes(bannerItem.picImg))
                viewBinding.ivGif.setSkipAutoSize(true)
                viewBinding.ivGif.setImageUrl(SchemeInfo.wrapRes(bannerItem.picGif))

                // picTxt is a string resource id, which getString resolves to text.
                viewBinding.tvTxt.text = getString(bannerItem.picTxt)
            }
        }
    }

    companion object {
        fun newInstance(item: HSCameraBannerItem): HSCameraBannerItemFragment =
            HSCameraBannerItemFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one the ViewModel reads. If they differ, the banner
                    // never receives its item.
                    putSerializable("HSCameraBannerItem", item)
                }
            }
    }

    class HSCameraBannerItemViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

        /**
         * Without an initial value, the LiveData stays unset when the argument is missing, so the
         * flow emits nothing and the views stay blank.
         */
        private val _bannerItem: Flow<HSCameraBannerItem> =
            savedStateHandle.getLiveData<HSCameraBannerItem>("HSCameraBannerItem")
                .asFlow()

        val bannerItem: Flow<HSCameraBannerItem>
            get() = _bannerItem

        companion object
    }
}
