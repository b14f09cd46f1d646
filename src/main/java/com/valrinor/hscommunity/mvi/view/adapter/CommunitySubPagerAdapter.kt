/*
 * Shows one CommunityPagerItemFragment per entry in the sub-tab state's list. Already-created
 * pages can be fetched again through the host fragment's child fragment manager.
 */
package com.valrinor.hscommunity.mvi.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valrinor.hscommunity.mvi.view.CommunityPagerItemFragment
import com.valrinor.hscommunity.mvi.view.state.CommunitySubTabUiState

class CommunitySubPagerAdapter(fragment: Fragment, val tabUiState: CommunitySubTabUiState) : FragmentStateAdapter(fragment) {

    val fragmentManager: FragmentManager = fragment.childFragmentManager

    /**
     * The count is read from the list on every call.
     */
    override fun getItemCount(): Int = tabUiState.subTabItemUiStateList.size

    override fun createFragment(position: Int): Fragment {
        return CommunityPagerItemFragment.newInstance(tabUiState.subTabItemUiStateList[position])
    }

    fun getFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id. The id equals the position
        // because getItemId is not overridden. The result is null for a page not yet created or
        // already removed.
        return fragmentManager.findFragmentByTag("f$position")
    }
}
