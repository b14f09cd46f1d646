package com.valrinor.hscommunity.uikit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valrinor.hscommunity.databinding.LayoutCommunityFollowTopBinding
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.commonview.interf.IEmptyUIKit

/**
 * What the following feed shows while it is empty: the profile module's call to follow people.
 */
class CommunityToFollowUIKit : IEmptyUIKit {
    private var binding: LayoutCommunityFollowTopBinding? = null

    override fun createView(context: Context?): View {
        // inflated once; later calls return the same view
        binding?.let { return it.root }
        val newBinding = LayoutCommunityFollowTopBinding.inflate(LayoutInflater.from(context))
        val api = ApiCenter.apiMap[IHSProfileApi::class.java] as? IHSProfileApi
        if (context != null && api != null) {
            newBinding.root.addView(api.businessViewFactory.obtainEmptyToFollowView(context).getView())
        }
        binding = newBinding
        return newBinding.root
    }

    override fun setOnEmptyActionListener(listener: IEmptyUIKit.OnEmptyActionListener?) = Unit
}
