package com.valrinor.hsprofile.widget

import android.content.Context
import android.view.View
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsprofile.R

/**
 * Empty state of the list of friends the user invited with the referral code.
 */
class MgmListEmptyUIKit : HSEmptyKit() {
    override fun createView(context: Context?): View {
        val view = super.createView(context)
        binding.text.setText(R.string.hs_mgm_invited_empty)
        return view
    }
}
