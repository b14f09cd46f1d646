/*
 * Shows a contest's competition area as two pages, hot at position 0 and new at position 1, each a
 * ContestFlowFragment built for the contest id. newInstance stores the id in the arguments.
 * onViewCreated reads it back, wires the tab strip to switch pages and log a click, then attaches
 * the adapter. The adapter reads contestId only when it creates a page. A layout switch control
 * forwards its chosen type to each ContestFlowFragment in the child fragment manager.
 */
package com.valrinor.hsdesign.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentContestDetailCompetitionBinding
import com.valrinor.hsdesign.mvi.view.ContestFlowFragment
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemUiState
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.MultiLayoutType
import com.talvario.base.components.BaseFragment

/**
 * ## 竞赛tab, 涉及到热门和最新
 */
class ContestDetailCompetitionFragment : BaseFragment(R.layout.fragment_contest_detail_competition) {

    /**
     * Stays empty until onViewCreated copies it from the arguments.
     */
    private var contestId = ""

    private val binding by FragmentViewBindingDelegate(this, FragmentContestDetailCompetitionBinding::class.java)

    private val pagerAdapter by lazy { PagerAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, the early return leaves the tabs, pager and layout switch unbound; a
        // missing key makes the !! throw.
        arguments?.apply {
            contestId = getString(CONTEST_ID)!!
        } ?: return

        binding.tlContestDetailTab.bindCategory(
            arrayOf(
                getString(com.taobao.hsresource.R.string.common_global_capital_hot),
                getString(com.taobao.hsresource.R.string.common_global_capital_new)
            ) as Array<out String>
        ) {
            // Index 0 logs as hot and every other index as new, matching the adapter's positions.
            if (it == 0) {
                AnalyticsUtils.getInstance().trackClickEvent("design_contest", "design_hot", null)
            } else {
                AnalyticsUtils.getInstance().trackClickEvent("design_contest", "design_new", null)
            }
            binding.viewpager.currentItem = it
        }
        binding.viewpager.offscreenPageLimit = 1
        // With swiping off, pages change only through the tab callback above.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.adapter = pagerAdapter

        // Only sets the switch control's starting type.
        binding.slgContestDetail.setCurrentLayoutType(MultiLayoutType.Linear)
        // The pages are looked up in the child fragment manager, so this listener also reaches
        // pages that were restored from saved state.
        binding.slgContestDetail.setLayoutSwitchListener { type ->
            childFragmentManager.fragments.filterIsInstance<ContestFlowFragment>().forEach {
                it.switchLayout(type)
            }
        }
    }

    private inner class PagerAdapter(fragment: ContestDetailCompetitionFragment) : FragmentStateAdapter(fragment) {
        /**
         * Must stay equal to the two tab titles bound above.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Position 1 gets the new tab, and position 0 or any other falls through to hot.
                1 -> ContestFlowFragment.newInstance(ContestTabItemUiState.Factory.newTabItem(contestId))
                else -> ContestFlowFragment.newInstance(ContestTabItemUiState.Factory.hotTabItem(contestId))
            }
        }
    }

    companion object {
        private const val CONTEST_ID = "CONTEST_ID"

        @JvmStatic
        fun newInstance(contestId: String): ContestDetailCompetitionFragment {
            return ContestDetailCompetitionFragment().apply {
                arguments = Bundle().apply {
                    // This literal must equal CONTEST_ID, the key onViewCreated reads.
                    putSerializable("CONTEST_ID", contestId)
                }
            }
        }
    }
}
