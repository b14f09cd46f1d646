package com.valrinor.hscommunity.publish

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider

class PublishCollectFragmentProvider : IFragmentProvider {
    override fun newInstance(): Fragment {
        return Fragment()
    }

    /**
     * Reports PublishCollectFragment as the class this provider stands for.
     */
    override fun fragmentClass(): Class<out Fragment> {
        return PublishCollectFragment::class.java
    }
}
