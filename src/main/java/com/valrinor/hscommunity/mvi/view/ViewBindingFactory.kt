/*
 * Stateless function object that binds an already inflated view to the community pager item
 * binding.
 */
package com.valrinor.hscommunity.mvi.view

import android.view.View
import com.valrinor.hscommunity.databinding.FragmentCommunityPagerItemBinding

internal object ViewBindingFactory : (View) -> FragmentCommunityPagerItemBinding {
    override fun invoke(view: View): FragmentCommunityPagerItemBinding = FragmentCommunityPagerItemBinding.bind(view)
}
