/*
 * Displays a swipeable full-screen preview of a media list that is passed to the activity as a
 * JSON string under "pureMediaData". onCreate parses it and finishes the activity if the data is
 * null or parsing throws. Otherwise initView builds one PureMediaItemFragment per image, each
 * given the same raw string and its own index, and hands that list to a ViewPager2. A page-change
 * callback keeps the indicator in step with the pager, which opens at the data's index.
 */
package com.valrinor.hscommunity.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.valrinor.hscommunity.databinding.ActivityDesignDetailItemLandBinding
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils

class PureMediaPreviewActivity : BaseActivity() {

    companion object

    /**
     * Inflating also calls setContentView, so the first access to binding, in onCreate, installs
     * the layout.
     */
    val binding: ActivityDesignDetailItemLandBinding by lazy {
        ActivityDesignDetailItemLandBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    var data: PureMediaData? = null
    /**
     * Holds the page fragments in page order; the adapter hands out entries from this list instead
     * of creating new fragments.
     */
    val fragmentList = mutableListOf<PureMediaItemFragment>()
    /**
     * The raw JSON is kept so that each page fragment can parse it itself.
     */
    var dataString: String? = null

    val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.indicator.setCurIndex(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.llInfo.visibility = View.GONE
        try {
            dataString = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "pureMediaData", "")
            data = JSON.parseObject(dataString, PureMediaData::class.java)
            // A null parse result closes the activity instead of showing an empty pager.
            if (data == null) {
                finish()
                return
            }
            initView()
        } catch (_: Exception) {
            finish()
        }
    }

    fun initView() {
        createFragment()
        val fragmentStateAdapter = getFragmentStateAdapter()
        binding.viewpager.adapter = fragmentStateAdapter
        // Keeps up to 20 pages on each side of the current one attached, so nearby fragments keep
        // their views while the user swipes.
        binding.viewpager.offscreenPageLimit = 20
        // The indicator, and the shadow that follows it, are shown only when there is more than
        // one image.
        binding.indicator.visibility =
            if (data!!.images.size > 1) View.VISIBLE else View.GONE
        binding.indicatorShadow.visibility = if (binding.indicator.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.indicator.setTotalCount(data!!.images.size)
        // Starts the indicator at the same index that setCurrentItem uses below, so both agree
        // before the first swipe.
        binding.indicator.initInvalidateTotal(data!!.index, data!!.images.size)
        binding.viewpager.registerOnPageChangeCallback(vpChangeListener)
        // Passing false jumps straight to the starting page without a scroll animation.
        binding.viewpager.setCurrentItem(data!!.index, false)
        binding.imgClose.onClick {
            finish()
        }
        // After 500 ms, updateDetail runs again on the starting page; that fragment's ticket check
        // keeps it from starting a second image load.
        binding.viewpager.postDelayed({ fragmentList.getOrNull(data!!.index)?.updateDetail() }, 500)
    }

    fun createFragment() {
        // An empty images list produces no fragments and so an empty pager.
        for (i in data!!.images.indices) {
            // Reuses the page fragment the pager restored after recreation, if there is one.
            val fragment =
                supportFragmentManager.findFragmentByTag("f$i") as? PureMediaItemFragment
                    ?: PureMediaItemFragment.newInstance(i, dataString ?: "")
            fragmentList.add(fragment)
        }
    }

    fun getFragmentStateAdapter(): FragmentStateAdapter {
        val fragmentStateAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            // Equal to the number of images, since createFragment adds one fragment per image.
            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        return fragmentStateAdapter
    }


}
