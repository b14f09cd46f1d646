package com.valrinor.hsprofile.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter

/**
 * Pages of the profile's design works: the filter's value picks the page (0 all designs, 1 APP
 * designs, 2 Web designs) and page 3 holds the drafts. The design sources sent to the server are
 * 4 for APP and 2 for Web.
 */
class DesignWorkPagerAdapter(val fragment: ProfileDesignWorkFragmentKt) : FragmentStateAdapter(fragment) {

    /** The host's uid, or the signed-in user's when the host gives none. */
    private val uid: String
        get() = fragment.designWorkContainer?.hostUid?.takeIf { it.isNotEmpty() }
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid.orEmpty()

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UserDesignListFragment.newInstance(uid, arrayListOf(2, 4))
            1 -> UserDesignListFragment.newInstance(uid, arrayListOf(4))
            2 -> UserDesignListFragment.newInstance(uid, arrayListOf(2))
            else -> UserDraftListFragment.newInstance(uid)
        }
    }
}
