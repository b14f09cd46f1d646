package com.valrinor.hsdesign

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider

/**
 * The main screen's "design" tab, provided by DesignAppModule under the key "design".
 */
class DesignerFragmentProvider : IFragmentProvider {

    override fun getFragmentClass(): Class<out Fragment> = DesignFragment::class.java

    override fun createFragment(): Fragment = DesignFragment()
}
