/*
 * Supplies the two pages for the profile content pager, building the liked list with the host
 * fragment's uid.
 */
package com.valrinor.hsprofile.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfileContentPagerAdapter(val fragment: ProfileContentFragment) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        fragment.uid
        // Position 0 and any other position give a design-work page, while position 1 gives the
        // liked list.
        when (position) {
            0 -> return ProfileDesignWorkFragmentKt.newInstance()
            1 -> return UserLikedDesignListFragment.newInstance(fragment.uid)
            else -> return  ProfileDesignWorkFragmentKt.newInstance()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
