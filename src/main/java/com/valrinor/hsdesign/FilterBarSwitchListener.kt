package com.valrinor.hsdesign

import com.valrinor.hsdesign.interf.OnToolbarSwitchListener

/**
 * Switches once the header is fully collapsed and the contest filter bar is pinned at the top;
 * the filter button then drops its background.
 */
class FilterBarSwitchListener(
    private val fragment: DesignFragment
) : OnToolbarSwitchListener(0) {
    override fun onSwitch(isSwitch: Boolean) {
        fragment.contestFilterUiEven()
    }
}
