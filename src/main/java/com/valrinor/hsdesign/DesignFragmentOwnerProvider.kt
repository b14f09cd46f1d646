/*
 * Returns the constructor's fragment on every call, as a no-argument function.
 */
package com.valrinor.hsdesign

import androidx.fragment.app.Fragment

class DesignFragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
