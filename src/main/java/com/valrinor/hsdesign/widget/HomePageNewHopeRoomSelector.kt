/*
 * Fragment that hosts a room pager item in a child container and finishes the current activity
 * when its vertical drag layout is dragged to the bottom. On view creation it swaps in a
 * HomeNewHopeRoomPagerItemFragment built with an empty argument, then wires the drag callbacks:
 * starting a drag shows a tip, releasing scrolls back to the top, and reaching the bottom logs a
 * click event with the member id before finishing.
 */
package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.view.View
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentNewHopeRoomSelectorBinding
import com.valrinor.hsdesign.fragment.HomeNewHopeRoomPagerItemFragment
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.talvario.base.utils.FragmentHelper

class HomePageNewHopeRoomSelector : BaseFragment(R.layout.fragment_new_hope_room_selector) {

    val viewBinding by FragmentViewBindingDelegate(this, FragmentNewHopeRoomSelectorBinding::class.java)

    private val navController by lazy {
        FragmentHelper.findAncestor(this, IRoomListNavController::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transaction = childFragmentManager.beginTransaction()
        // replace rather than add keeps a single child in the container when the view is created
        // again.
        transaction.replace(
            R.id.flRoomListContainer,
            HomeNewHopeRoomPagerItemFragment.newInstance(""),
            "HomeNewHopeRoomPagerItemFragment"
        )
        // Allowing state loss lets the commit run even after state has been saved, at the price of
        // it not being restored.
        transaction.commitAllowingStateLoss()

        onDragFun()
    }

    override fun onPause() {
        super.onPause()
    }

    fun onDragFun() {
        viewBinding.vdLayout.setOnDragStateChangeListener(object : VerticalDragLayout.OnDragStateChangeListener {
            override fun onStartDrag() {
                viewBinding.tvTip.visibility = View.VISIBLE
            }

            override fun onStopDrag() {
                // A released drag is answered by scrolling the layout back to the top.
                viewBinding.vdLayout.scrollToTop()
            }

            override fun onDragToBottom() {
                AnalyticsUtils.getInstance().trackClickEvent(
                    "design_pop",
                    "close_drag",
                    mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
                )
                // Finishes whatever ActivityHelper reports as current, and does nothing when that
                // is null.
                ActivityHelper.getCurrentActivity()?.finish()
            }
        })
    }

}
