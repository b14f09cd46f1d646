/*
 * Pages banner items in a ViewPager2 with one fragment per item, so the page count equals the list
 * size and each page is built from the item at its position.
 */
package com.valrinor.hstoolv2.publish.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valrinor.hstoolv2.publish.fragment.HSCameraBannerItemFragment
import com.valrinor.hstoolv2.publish.model.HSCameraBannerItem

class CameraBannerPagerAdapter(
    fragmentActivity: FragmentActivity,
    val bannerItems: List<HSCameraBannerItem>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = bannerItems.size

    override fun createFragment(position: Int): Fragment {
        return HSCameraBannerItemFragment.newInstance(bannerItems[position])
    }
}
