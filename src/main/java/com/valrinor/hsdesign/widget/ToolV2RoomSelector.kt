/*
 * Fragment built by one of three factory methods that differ only in the integer stored under
 * __KEY_ROOM_MODE (1, 0 or 2). All three share a 300 ms Slide for entering and exiting. On view
 * creation it puts an EmptyRoomPagerItemFragment in the list container, and the close icon exits
 * through an IRoomListNavController found among its ancestors.
 */
package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.taobao.windvane.extra.uc.WVUCWebView
import android.view.View

import androidx.transition.Slide
import androidx.transition.Transition

import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentRoomSelectorBinding
import com.valrinor.hsdesign.mvi.view.EmptyRoomPagerItemFragment
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper

class ToolV2RoomSelector : BaseFragment(R.layout.fragment_room_selector) {
    companion object {
        fun newProInstance(): ToolV2RoomSelector {
            val selector = ToolV2RoomSelector()
            // The mode is passed through the arguments bundle rather than a constructor parameter,
            // since fragment arguments are kept when the system recreates the fragment.
            val arguments = Bundle()
            arguments.putInt("__KEY_ROOM_MODE", 1)
            selector.arguments = arguments
            // Each instance gets its own Slide, shared by its enter and exit transitions.
            val transition: Transition = Slide()
            transition.duration = 300
            selector.enterTransition = transition
            selector.exitTransition = transition
            return selector
        }

        fun newCasualInstance(): ToolV2RoomSelector {
            val selector = ToolV2RoomSelector()
            val arguments = Bundle()
            arguments.putInt("__KEY_ROOM_MODE", 0)
            selector.arguments = arguments
            val transition: Transition = Slide()
            transition.duration = 300
            selector.enterTransition = transition
            selector.exitTransition = transition
            return selector
        }
        fun newMixInstance(): ToolV2RoomSelector {
            val selector = ToolV2RoomSelector()
            val arguments = Bundle()
            arguments.putInt("__KEY_ROOM_MODE", 2)
            selector.arguments = arguments
            val transition: Transition = Slide()
            transition.duration = 300
            selector.enterTransition = transition
            selector.exitTransition = transition
            return selector
        }
    }
    private var webView: WVUCWebView? = null

    private val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentRoomSelectorBinding::class.java
    )

    private val mode: Int by lazy {
        arguments?.getInt("__KEY_ROOM_MODE", 0)?:0
    }

    /**
     * Resolved and cached on the first close tap. A null result makes the close tap a no-op.
     */
    private val navController:IRoomListNavController? by lazy {
        FragmentHelper.findAncestor(
            this,
            IRoomListNavController::class.java
        )
    }
    override fun onPause() {
        super.onPause()
        webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // replace swaps out any fragment already in the container, so recreating the view leaves a
        // single child under this tag. commitAllowingStateLoss avoids the exception a plain commit
        // throws once state has been saved.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.flRoomListContainer,
                EmptyRoomPagerItemFragment.newInstance(""),
                "EmptyRoomListFragment"
            )
            commitAllowingStateLoss()
        }

        viewBinding.ivRoomSelectorClose.setOnClickListener {
            // 关闭选房界面（新的）
            navController?.navExit()
        }

    }


}
