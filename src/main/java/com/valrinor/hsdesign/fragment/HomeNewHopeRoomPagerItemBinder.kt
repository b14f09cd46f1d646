/*
 * Binds an inflated view to the pager item layout's generated binding, as a singleton function
 * from view to binding.
 */
package com.valrinor.hsdesign.fragment

import android.view.View
import com.valrinor.hsdesign.databinding.FragmentHomeNewHopeRoomPagerItemBinding

internal object HomeNewHopeRoomPagerItemBinder :
    Function1<View, FragmentHomeNewHopeRoomPagerItemBinding> {
    override fun invoke(view: View): FragmentHomeNewHopeRoomPagerItemBinding =
        FragmentHomeNewHopeRoomPagerItemBinding.bind(view)
}
