/*
 * Returns the same captured fragment on every invocation.
 */
package com.valrinor.hsdesign.fragment

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
