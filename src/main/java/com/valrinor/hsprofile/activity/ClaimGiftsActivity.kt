/*
 * Hosts the gift list under a close button; the list itself lives in
 * ClaimGiftsCollectionListFragment, added once under a fixed tag.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityClaimGiftsBinding
import com.valrinor.hsprofile.fragment.ClaimGiftsCollectionListFragment
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity

/**
 * Shows the gifts the user can claim with referral coins (route mgmPageClaimGifts, from the referral page).
 */
class ClaimGiftsActivity : BaseActivity() {

    val binding: ActivityClaimGiftsBinding by lazy {
        ActivityClaimGiftsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivFollowingClose.onClick { finish() }
        // After recreation the fragment manager restores the tagged fragment on its own, so adding
        // only when none is found avoids a second copy; commitAllowingStateLoss still commits if
        // state was already saved.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ClaimGiftsCollectionListFragment(), TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "ClaimGiftsActivity"
    }
}
