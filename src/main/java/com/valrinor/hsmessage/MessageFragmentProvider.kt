package com.valrinor.hsmessage

import androidx.fragment.app.Fragment
import com.talvario.interfaces.IFragmentProvider
import com.valrinor.hsmessage.view.MessageFragment

class MessageFragmentProvider : IFragmentProvider {
    override fun createFragment(): Fragment {
        return MessageFragment()
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return MessageFragment::class.java
    }
}
