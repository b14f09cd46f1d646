/*
 * Implements IFragmentProvider by returning a new PublishCollectFragment on each request and
 * reporting that fragment's class.
 */
package com.valrinor.hscommunity.publish

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider

class PublishCollectFragmentProvider : IFragmentProvider {
    override fun createFragment(): Fragment {
        return PublishCollectFragment()
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return PublishCollectFragment::class.java
    }
}
