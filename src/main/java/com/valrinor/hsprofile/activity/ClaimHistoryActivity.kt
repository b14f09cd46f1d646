/*
 * Hosts the claim history list under a close button, passing the uid taken from the profile API to
 * the list fragment, which is added once under a fixed tag.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityClaimHistoryBinding
import com.valrinor.hsprofile.fragment.ClaimHistoryListFragment
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity

/**
 * Shows the gifts the user has claimed (route mgmPageClaimHistory, from the gifts page).
 */
class ClaimHistoryActivity : BaseActivity() {

    val binding: ActivityClaimHistoryBinding by lazy {
        ActivityClaimHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivFollowingClose.onClick { finish() }
        // The uid is read only when no tagged fragment exists; a restored fragment keeps the
        // arguments it was created with.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            // When the profile API has no uid, an empty string is passed on instead of null.
            val uid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ClaimHistoryListFragment.newInstance(uid), TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "ClaimHistoryActivity"
    }
}
