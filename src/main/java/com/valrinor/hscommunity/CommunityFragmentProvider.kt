/*
 * Supplies the community screen: a new CommunityBrowserFragment on each createFragment call, plus
 * that fragment's class for callers who need only the type.
 */
package com.valrinor.hscommunity

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider

class CommunityFragmentProvider : IFragmentProvider {
    override fun createFragment(): Fragment {
        return CommunityBrowserFragment()
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return CommunityBrowserFragment::class.java
    }
}
