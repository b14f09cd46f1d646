package com.valrinor.hsmodel

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider

/**
 * newInstance and fragmentClass must name the same fragment class.
 */
class ModelFragmentProvider : IFragmentProvider {
    override fun newInstance(): Fragment {
        return ModelMainFragment()
    }

    override fun fragmentClass(): Class<out Fragment> {
        return ModelMainFragment::class.java
    }
}
