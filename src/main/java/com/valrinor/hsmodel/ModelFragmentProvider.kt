package com.valrinor.hsmodel

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider

/**
 * createFragment and getFragmentClass must name the same fragment class.
 */
class ModelFragmentProvider : IFragmentProvider {
    override fun createFragment(): Fragment {
        return ModelMainFragment()
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return ModelMainFragment::class.java
    }
}
