package com.valrinor.hsdesign

import com.valrinor.hsdesign.interf.OnVertiaclOffsetSwitchListener
import com.talvario.utils.ImmersiveStatusBarUtils

/**
 * Switches once the header has scrolled by the given offset: the status bar turns light (dark
 * icons) over the scrolled content, as onResume restores it.
 */
class TopBarSwitchListener(
    private val fragment: DesignFragment,
    verticalOffset: Int
) : OnVertiaclOffsetSwitchListener(verticalOffset) {
    override fun onSwitch(isSwitch: Boolean) {
        fragment.activity?.window?.let {
            ImmersiveStatusBarUtils.setLightStatusBar(it, isSwitch)
        }
    }
}
