/*
 * Shows a contest submitter screen whose sections depend on a tool requirement passed in the
 * fragment arguments. newInstance stores the requirement and an optional contest id in a Bundle.
 * onViewCreated reads them back, sets which of the room list and the two web-start buttons are
 * visible, and embeds a room pager child fragment keyed by the id. Both web buttons open the same
 * browser URL.
 */
package com.valrinor.hsdesign.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.allemex.businessimpl.constants.SchemeConstants
import com.valrinor.hscontestapi.model.ContestInfoModel.ToolRequirement
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentContestSubmitterNewDesignBinding
import com.valrinor.hsdesign.mvi.view.EmptyRoomPagerItemFragment
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.onClick
import com.talvario.android.common.openBrowser
import com.talvario.base.components.BaseFragment
import kotlin.jvm.JvmStatic

class ContestSubmitterNewDesignFragment :
    BaseFragment(R.layout.fragment_contest_submitter_new_design) {
    val binding: FragmentContestSubmitterNewDesignBinding by FragmentViewBindingDelegate(
        this,
        FragmentContestSubmitterNewDesignBinding::class.java
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // getInt returns 0 when the key is missing. Values that match none of the three
            // branches fall to else and leave the layout's default visibility.
            when (ToolRequirement.fromValue(args.getInt(TOOL_REQUIREMENT))) {
                ToolRequirement.ONLY_APP -> {
                    binding.startWithWebBig.visibility = View.GONE
                    binding.startWithWebSmall.visibility = View.GONE
                    binding.roomList.visibility = View.VISIBLE
                }

                ToolRequirement.ONLY_WEB -> {
                    binding.roomList.visibility = View.GONE
                    binding.startWithWebBig.visibility = View.VISIBLE
                }

                // Only the room list is forced visible here. The web buttons keep whatever
                // visibility the layout gives them.
                ToolRequirement.FIX -> {
                    binding.roomList.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // This runs even when arguments are null, and the child then receives a null contest id.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.flRoomListContainer,
                EmptyRoomPagerItemFragment.newInstance(arguments?.getString(KEY_CONTEST_ID)),
                "EmptyRoomListFragment"
            )
            .commitAllowingStateLoss()

        binding.startWithWebSmall.onClick { toWeb() }
        binding.startWithWebBig.onClick { toWeb() }
    }

    fun toWeb() {
        openBrowser(SchemeConstants.getWebUrl(), requireActivity())
    }

    companion object {
        /**
         * Both keys are shared by newInstance and onViewCreated, so a key must stay identical in
         * both places.
         */
        private const val TOOL_REQUIREMENT = "TOOL_REQUIREMENT"
        private const val KEY_CONTEST_ID = "KEY_CONTEST_ID"

        @JvmStatic
        fun newInstance(
            toolRequirement: ToolRequirement,
            id: String
        ): Fragment =
            ContestSubmitterNewDesignFragment().also {
                it.arguments = Bundle().apply {
                    putInt(TOOL_REQUIREMENT, toolRequirement.value)
                    // An empty id is not stored, so getString later yields null rather than an
                    // empty string.
                    if (TextUtils.isEmpty(id).not()) putString(KEY_CONTEST_ID, id)
                }
            }
    }
}
