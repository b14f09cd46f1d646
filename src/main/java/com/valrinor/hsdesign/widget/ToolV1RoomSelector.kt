/*
 * Fragment that slides in and out over 300 ms and fills its list container with an
 * EmptyRoomListFragmentV1 child. When the close icon is tapped, it exits through an
 * IRoomListNavController found among its ancestors.
 */
package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.view.View

import androidx.transition.Slide
import androidx.transition.Transition

import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentRoomSelectorBinding
import com.valrinor.hsdesign.mvi.view.EmptyRoomListFragmentV1
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper

class ToolV1RoomSelector : BaseFragment(R.layout.fragment_room_selector) {
    companion object {
        fun newInstance(): ToolV1RoomSelector {
            val selector = ToolV1RoomSelector()
            // One Slide instance serves as both the enter and the exit transition.
            val transition: Transition = Slide()
            transition.duration = 300
            selector.enterTransition = transition
            selector.exitTransition = transition
            return selector
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentRoomSelectorBinding::class.java
    )

    /**
     * Looked up once, on the first close tap, and cached. When the lookup yields null, tapping
     * close does nothing.
     */
    private val navController: IRoomListNavController? by lazy {
        FragmentHelper.findAncestor(
            this,
            IRoomListNavController::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // replace removes whatever fragment already sits in the container, so a recreated view
        // does not stack a second child. commitAllowingStateLoss lets the commit run even after
        // state has been saved.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.flRoomListContainer,
                EmptyRoomListFragmentV1(),
                "EmptyRoomListFragmentV1"
            )
            commitAllowingStateLoss()
        }

        viewBinding.ivRoomSelectorClose.setOnClickListener {
            // 关闭选房界面
            navController?.navExit()
        }

    }

}
