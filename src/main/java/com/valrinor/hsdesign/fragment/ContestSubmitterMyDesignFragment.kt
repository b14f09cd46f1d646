/*
 * Shows the user's qualified designs split by tool type, with one ViewPager2 page per type. The
 * stored tool requirement becomes a list of type codes that drives both the tab labels and the
 * pages. Tabs appear only when there is more than one type, and swiping is off, so tab clicks are
 * the only way to switch pages.
 */
package com.valrinor.hsdesign.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentContestSubmitterMyDesignBinding
import com.valrinor.hsdesign.mvi.view.QualifiedDesignListFragment
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import kotlin.NoWhenBranchMatchedException

class ContestSubmitterMyDesignFragment :
    BaseFragment(R.layout.fragment_contest_submitter_my_design) {
    val binding: FragmentContestSubmitterMyDesignBinding by FragmentViewBindingDelegate(
        this,
        FragmentContestSubmitterMyDesignBinding::class.java
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tool types to list: 1 = web, 2 = app
        val list = mutableListOf<Int>()
        // Missing arguments or UNKNOWN leave the list empty, so the pager gets no pages and the
        // tab stays hidden.
        arguments?.let {
            when (ContestInfoModel.ToolRequirement.fromValue(it.getInt("TOOL_REQUIREMENT"))) {
                // FIX yields [2, 1], so APP is the first tab and page; ONLY_APP and ONLY_WEB give
                // one page and no tab bar.
                ContestInfoModel.ToolRequirement.FIX -> {
                    list.add(2)
                    list.add(1)
                }
                ContestInfoModel.ToolRequirement.ONLY_APP -> {
                    list.add(2)
                }
                ContestInfoModel.ToolRequirement.ONLY_WEB -> {
                    list.add(1)
                }
                ContestInfoModel.ToolRequirement.UNKNOWN -> {

                }
                // A value that fromValue cannot map ends here in NoWhenBranchMatchedException.
                null -> throw NoWhenBranchMatchedException()
            }
        }
        binding.tab.isVisible = list.size > 1
        if (list.size > 1) {
            // Labels follow list order: for FIX, tab 0 is "APP", and the click callback passes
            // that index on as the pager position.
            binding.tab.bindCategory(list.map {
                when (it) {
                    1 -> "WEB"
                    2 -> "APP"
                    else -> ""
                }
            }.toTypedArray()) {
                binding.viewpager.currentItem = it
            }
        }
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.adapter = object : FragmentStateAdapter(this@ContestSubmitterMyDesignFragment) {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun createFragment(position: Int): Fragment {
                    // The position indexes the same list, so for FIX, page 0 lists type 2.
                    return QualifiedDesignListFragment.newInstance(list[position])
                }
            }
    }

    companion object {
        /**
         * @param toolRequirement 工具设计能力要求
         * @return A new instance of fragment ContestSubmitterMyDesignFragment.
         */
        @JvmStatic
        fun newInstance(toolRequirement: ContestInfoModel.ToolRequirement): Fragment {
            return ContestSubmitterMyDesignFragment().apply {
                arguments = Bundle().apply {
                    // The enum's int value is stored here and decoded with fromValue when the view
                    // is created.
                    putInt("TOOL_REQUIREMENT", toolRequirement.value)
                }
            }
        }
    }
}
