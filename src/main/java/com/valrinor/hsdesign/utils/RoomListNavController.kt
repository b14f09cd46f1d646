/*
 * Runs a full-screen overlay fragment whose child fragment manager holds a stack of room-selector
 * and conductor screens. The companion `get` finds the overlay by tag or adds a new one. Each nav
 * method replaces the child content, pushes a back-stack entry and shows the overlay. `navBack`
 * pops one entry and hides the overlay once the stack is empty, while `navExit` pops every entry.
 * A publish event on the shared bus or a tap on the dimmed backdrop runs `navExit`, and a fragment
 * restored from saved state removes itself.
 */
package com.valrinor.hsdesign.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignPublishEvent
import com.valrinor.hsdesign.widget.ToolV1ConductorDialog
import com.valrinor.hsdesign.widget.ToolV1RoomSelector
import com.valrinor.hsdesign.widget.ToolV2RoomSelector
import com.valrinor.hsdesign.widget.ToolV3ConductorDialog
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class RoomListNavController : BaseFragment(), IRoomListNavController {

    override fun navRoomListV1() {
        // The container is this fragment's own generated-id FrameLayout, so if the view does not
        // exist yet the call does nothing. The same guard opens every other nav method.
        val containerId = view?.id ?: return
        // `show` commits synchronously, so the overlay is visible before the asynchronous child
        // replace below runs.
        show()
        val tag = "ToolV1RoomSelector"
        // Passing `true` commits while allowing state loss, so a transaction issued after state is
        // saved is not rejected.
        childFragmentManager.commit(true) {
            replace(containerId, ToolV1RoomSelector.newInstance(), tag)
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun navRoomListV3() {
        val containerId = view?.id ?: return
        show()
        val tag = "ToolV2RoomSelector"
        childFragmentManager.commit(true) {
            // This uses the same tag as the other `ToolV2RoomSelector` entries, so
            // `findFragmentByTag` cannot tell these variants apart.
            replace(containerId, ToolV2RoomSelector.newCasualInstance(), tag)
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun navRoomListV4() {
        val containerId = view?.id ?: return
        show()
        val tag = "ToolV2RoomSelector"
        childFragmentManager.commit(true) {
            replace(
                containerId,
                ToolV2RoomSelector.newProInstance(),
                tag
            )
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun navRoomListV6() {
        val containerId = view?.id ?: return
        show()
        val tag = "ToolV2RoomSelector"
        childFragmentManager.commit(true) {
            replace(
                containerId,
                ToolV2RoomSelector.newProInstance(),
                tag
            )
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun navToolV1Conductor(showGuide: Boolean) {
        val containerId = view?.id ?: return
        show()
        val tag = "ToolV1ConductorDialog"
        childFragmentManager.commit(true) {
            replace(containerId, ToolV1ConductorDialog.newInstance(), tag)
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun navToolV3Conductor(showGuide: Boolean) {
        val containerId = view?.id ?: return
        show()
        val tag = "ToolV3ConductorDialog"
        childFragmentManager.commit(true) {
            replace(containerId, ToolV3ConductorDialog.newInstance(), tag)
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun quickStart() {
        val containerId = view?.id ?: return
        show()
        val tag = "ToolV2RoomSelector"
        childFragmentManager.commit(true) {
            replace(containerId, ToolV2RoomSelector.newMixInstance(), tag)
            setReorderingAllowed(true)
            addToBackStack(tag)
        }
    }

    override fun navFunctionAggregation(utParams: DesignFunctionSelectorUtParams?) {
        // Unlike the other nav methods, this ignores the container and opens a URI from the
        // current activity instead of pushing a child screen.
        Nav.from(ActivityHelper.getCurrentActivity())
            .toUri("talvario://m.talvario.com/desginAiCopilot")
    }

    override fun navBack(): Boolean {
        return try {
            // `popBackStackImmediate` returns false when there is nothing to pop.
            val pop = childFragmentManager.popBackStackImmediate()
            // Popping the last entry leaves an empty overlay, so it is hidden here.
            if (childFragmentManager.backStackEntryCount == 0) {
                hide()
            }
            pop
        } catch (error: Exception) {
            false
        }
    }

    override fun navExit() {
        try {
            while (childFragmentManager.popBackStackImmediate());
            hide()
        } catch (error: Exception) {
            // If popping fails, the whole overlay is removed instead.
            detach()
        }
    }

    override fun silentExit() {
        detach()
    }

    override fun canNavBack(): Boolean {
        // Returns true only when a pop would still leave a screen. With one entry it is false,
        // although `navBack` would still pop that entry and hide.
        return childFragmentManager.backStackEntryCount > 1
    }

    override fun interceptOnBackPressed(): Boolean {
        // A back press is consumed only when a child entry was actually popped.
        return navBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A fragment restored after recreation removes itself, so `get` later adds a fresh
            // instance.
            detach()
        }
        /**
         * 订阅发布MSG，发布成功后关闭页面
         */
        lifecycleScope.launch {
            // Collection lasts for the fragment's lifecycle scope. Each `DesignPublishEvent`
            // closes the whole stack.
            HSBus.busImpl.bus
                .filterIsInstance<DesignPublishEvent>()
                .collectLatest {
                    navExit()
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(inflater.context).apply {
            // The generated id is what child transactions use as their container.
            id = View.generateViewId()
            // As ARGB, -0x4d000000 is 0xB3000000, which is black at alpha 179/255, about 70%.
            setBackgroundColor(-0x4d000000)
            setOnClickListener { navExit() }
        }
    }

    fun show() {
        // This runs synchronously and does nothing when the fragment is not attached to an
        // activity.
        activity?.supportFragmentManager?.commitNow(true) {
            show(this@RoomListNavController)
        }
    }

    fun hide() {
        activity?.supportFragmentManager?.commitNow(true) {
            hide(this@RoomListNavController)
        }
    }

    fun detach() {
        // Unlike `show` and `hide`, this removal is asynchronous.
        activity?.supportFragmentManager?.commit(true) {
            remove(this@RoomListNavController)
        }
    }

    companion object {

        @JvmStatic
        fun get(activity: FragmentActivity): IRoomListNavController {
            val tag = "RoomListNavController"
            // The lookup by tag keeps one overlay per activity.
            val fragment = activity.supportFragmentManager
                .findFragmentByTag(tag) as? RoomListNavController
            return fragment ?: RoomListNavController()
                .apply {
                    // The 300 ms fade is used for both enter and exit.
                    val transition = Fade().setDuration(300)
                    enterTransition = transition
                    exitTransition = transition
                }.also {
                    activity.supportFragmentManager.commitNow(true) {
                        // The fragment is added synchronously over the content root, so the next
                        // `get` finds it by tag at once.
                        add(android.R.id.content, it, tag)
                    }
                }
        }

    }
}
