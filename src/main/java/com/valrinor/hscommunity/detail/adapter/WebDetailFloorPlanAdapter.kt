/*
 * Binds one floor-plan section of a web design detail page from a WebDesignInfo. Inflation
 * registers a shared page callback on the pager. That callback moves the dot indicator through
 * whichever binding bind stored last. bind sets section visibility, text and area, and gives the
 * pager a fresh FpAdapter whose taps forward image URLs to onPhotoClick.
 */
package com.valrinor.hscommunity.detail.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.valrinor.hscommunity.databinding.LayoutWebDesignFloorPlanBinding
import com.valrinor.hscommunity.detail.uistate.WebDesignInfo
import com.valrinor.hscommunity.detail.uistate.WebDesignInfoDiff

class WebDetailFloorPlanAdapter(private val onPhotoClick: (url: String) -> Unit) :
    SingleViewAdapter<LayoutWebDesignFloorPlanBinding, WebDesignInfo>(
        WebDesignInfoDiff
    ) {
    /**
     * Stays null until the first bind call, so page changes before then update no indicator.
     */
    var currentBinding : LayoutWebDesignFloorPlanBinding? = null
        private set

    /**
     * One instance is registered on every inflated pager and always drives the indicator of the
     * most recently bound binding.
     */
    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentBinding?.indicator?.setCurrent(position)
        }
    }

    override fun inflaterBinding(
        from: LayoutInflater,
        parent: ViewGroup
    ): LayoutWebDesignFloorPlanBinding {
        return LayoutWebDesignFloorPlanBinding.inflate(from, parent, false).also {
            it.fpViewPager.registerOnPageChangeCallback(vpChangeListener)
        }
    }

    override fun bind(binding: LayoutWebDesignFloorPlanBinding, data: WebDesignInfo) {
        currentBinding = binding
        binding.llFloorPlan.visibility =
            if (data.isLoadCompleted && data.floorPlanInfo != null) View.VISIBLE else View.GONE
        // A null floorPlanInfo or an empty list hides the image area.
        binding.floorPlanImage.visibility =
            if ((data.floorPlanInfo?.list?.size ?: 0) > 0) View.VISIBLE else View.GONE
        data.floorPlanInfo?.apply {
            binding.tvFloorPlanDesc.text = desc
            binding.tvFloorPlanDesc.visibility = if (desc.isNotBlank()) View.VISIBLE else View.GONE
            // An area of 89 shows as "89㎡".
            binding.tvArea.text = "$area㎡"
            // With an empty list, the pager adapter and indicator keep what an earlier bind gave
            // them.
            if (this.list.isNotEmpty()) {
                binding.fpViewPager.adapter = FpAdapter(this.list, onPhotoClick)
                // A single image hides the dots, but the total is still set to 1.
                binding.indicator.visibility = if (this.list.size > 1) View.VISIBLE else View.GONE
                binding.indicator.setTotal(this.list.size)
                binding.indicator.setIndicatorSelectColor(Color.BLACK)
                binding.indicator.setIndicatorNormalColor(0x662F2F2F)
            }
        }
        // Once loading completes, the section shows if there are plan images or a non-blank
        // description. A null floorPlanInfo hides it.
        binding.llFloorPlan.visibility =
            if (data.isLoadCompleted && (data.floorPlanInfo?.list?.isNotEmpty() == true || data.floorPlanInfo?.desc?.isNotBlank() == true)) View.VISIBLE else View.GONE
        // The showcase title appears only after loading completes and hasShowCase is true.
        binding.tvShowCaseTitle.visibility =
            if (data.isLoadCompleted && data.hasShowCase) View.VISIBLE else View.GONE

    }
}
