package com.valrinor.hsprofile

import androidx.fragment.app.Fragment
import com.valrinor.hsprofile.fragment.MyProfileFragment
import com.talvario.interfaces.IFragmentProvider

/**
 * The main screen's "myProfile" tab: the signed-in user's own profile.
 */
class MyProfileFragmentProvider : IFragmentProvider {
    override fun getFragmentClass(): Class<out Fragment> = MyProfileFragment::class.java

    override fun createFragment(): Fragment = MyProfileFragment()
}
