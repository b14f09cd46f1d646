/*
 * Fragment that hosts a ContestListFragment in its container and closes through the nearest
 * ancestor implementing IContestListNavController. The companion factories store a mode, and
 * optionally a design id, in the arguments, which are read lazily once the fragment runs. Each
 * factory also gives the instance a 300 ms slide for entering and exiting.
 */
package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.view.View

import androidx.transition.Slide

import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentContestSelectorBinding
import com.valrinor.hsdesign.mvi.view.ContestListFragment
import com.valrinor.hsdesignapi.interf.IContestListNavController
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper

class ContestSelector : BaseFragment(R.layout.fragment_contest_selector) {
    private val viewBinding: FragmentContestSelectorBinding by FragmentViewBindingDelegate(this, FragmentContestSelectorBinding::class.java)
    /**
     * Mode 0 when no arguments were set; the factories set 1, 2 or 3 under this same key.
     */
    private val mode by lazy { arguments?.getInt("__KEY_CONTEST_MODE", 0) ?: 0 }
    /**
     * A null or missing design id becomes an empty string.
     */
    private val designId by lazy {arguments?.getString("__KEY_DESIGN_ID", "").orEmpty() }
    private val navController by lazy {
        FragmentHelper.findAncestor(this, IContestListNavController::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replace removes whatever list the container already holds, so recreating the view does
        // not stack a second list, and the tag allows lookup by name. Committing with state loss
        // avoids an exception if state was already saved.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.flContestListContainer, ContestListFragment.newInstance(mode,designId), "ContestListFragment")
        }.commitAllowingStateLoss()
        // If no ancestor implements the controller, the click does nothing.
        viewBinding.ivContestSelectorClose.setOnClickListener { navController?.navExit() }
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        fun newViewInstance(): ContestSelector {
            return ContestSelector().apply {
                arguments = Bundle().apply { putInt("__KEY_CONTEST_MODE", 1) }
                val transition = Slide()
                transition.duration = 300L
                this.enterTransition = transition
                this.exitTransition = transition
            }
        }
        fun newSubmitInstance(): ContestSelector {
            return ContestSelector().apply {
                arguments = Bundle().apply { putInt("__KEY_CONTEST_MODE", 2) }
                val transition = Slide()
                transition.duration = 300L
                this.enterTransition = transition
                this.exitTransition = transition
            }
        }
        /**
         * Mode 3 also carries the design id for the list fragment.
         */
        fun newSubmitInstance(designId:String?): ContestSelector {
            return ContestSelector().apply {
                arguments = Bundle().apply {
                    putInt("__KEY_CONTEST_MODE", 3)
                    putString("__KEY_DESIGN_ID",designId)
                }
                val transition = Slide()
                transition.duration = 300L
                this.enterTransition = transition
                this.exitTransition = transition
            }
        }
    }
}
