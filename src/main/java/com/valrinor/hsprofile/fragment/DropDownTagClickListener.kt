package com.valrinor.hsprofile.fragment

import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagView
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.event.ProfileAblCollapsedEvent
import com.talvario.android.common.detachSelf

/**
 * A tap on a design-work filter tag: opens the drop-down choice of that tag's cluster under the
 * filter bar, or closes it when it is already open.
 */
class DropDownTagClickListener(
    private val fragment: ProfileDesignWorkFragmentKt
) : (HSDropDownTagView, HSDropDownTagItemUiState) -> Unit {

    override fun invoke(dropDownTagView: HSDropDownTagView, item: HSDropDownTagItemUiState) {
        val tag = "HSDropDownPopFragment${item.clusterId}"
        val popFragment = fragment.childFragmentManager.findFragmentByTag(tag)
        if (popFragment != null) {
            popFragment.detachSelf()
            fragment.hSDropDownPopFragment = null
        } else {
            // The profile header collapses first, so the choice opens right under the filter bar.
            HSBus.post(ProfileAblCollapsedEvent())
            val newPop = HSDropDownPopFragment.newInstance(item.onObtainSingleFilterArgs(), dropDownTagView)
            fragment.hSDropDownPopFragment = newPop
            fragment.childFragmentManager
                .beginTransaction()
                .replace(R.id.flContestFilterPopContainer, newPop, tag)
                .commitAllowingStateLoss()
        }
    }
}
