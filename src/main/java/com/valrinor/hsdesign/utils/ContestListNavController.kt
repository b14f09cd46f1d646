/*
 * Hosts contest selector screens inside a single fragment laid over the activity's content root,
 * stacking them in its own child fragment manager and showing or hiding itself around them. get()
 * looks up the host by tag, or creates and attaches one synchronously. Each nav method shows the
 * host and replaces its container with a new selector, adding a back stack entry. navBack pops one
 * entry and hides the host when the stack empties, while navExit pops every entry. A
 * design-publish event on the shared bus or a tap on the dimmed background also calls navExit, and
 * detach removes the host.
 */
package com.valrinor.hsdesign.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignPublishEvent
import com.valrinor.hsdesign.widget.ContestSelector
import com.valrinor.hsdesignapi.interf.IContestListNavController
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.launch

class ContestListNavController : BaseFragment(), IContestListNavController {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When recreated from saved state, the fragment removes itself instead of restoring its
        // earlier child selectors.
        if (savedInstanceState != null) {
            detach()
        }
    }

    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): IContestListNavController {
            val tag = "ContestListNavController"
            // The fixed tag keeps the lookup to one host per activity as long as the earlier one
            // is still registered under it.
            val f = activity.supportFragmentManager.findFragmentByTag(tag)
            return (
                    f as? ContestListNavController
                    ?: ContestListNavController().apply {
                        enterTransition = Fade().apply {
                            duration = 300L
                        }
                        // The same Fade instance is reused, so entering and exiting both fade over
                        // 300 ms.
                        exitTransition = enterTransition
                        // The add is committed immediately, so the new host is already in the
                        // fragment manager when get() returns it.
                        activity.supportFragmentManager.beginTransaction()
                            .add(android.R.id.content, this, tag)
                            .commitNowAllowingStateLoss()
                    }
                    ) as IContestListNavController
        }
    }

    fun detach() {
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    override fun navRealSubmitContestSelector(designId: String?) {
        // The view id is the generated id of the FrameLayout from onCreateView; while no view
        // exists, the call does nothing.
        view?.id?.let {
            show()
            // A back stack entry is recorded for each selector pushed, which is what navBack and
            // canNavBack count.
            childFragmentManager.beginTransaction().replace(
                it,
                ContestSelector.newSubmitInstance(designId),
                "ContestSelector"
            )
                .setReorderingAllowed(true)
                .addToBackStack("ContestSelector")
                .commitAllowingStateLoss()
        }
    }

    override fun navSubmitContestSelector() {
        view?.id?.let {
            show()
            childFragmentManager.beginTransaction().replace(
                it,
                ContestSelector.newSubmitInstance(),
                "ContestSelector"
            ).setReorderingAllowed(true)
                .addToBackStack("ContestSelector")
                .commitAllowingStateLoss()
        }
    }

    override fun navViewContestSelector() {
        view?.id?.let {
            show()
            childFragmentManager.beginTransaction().replace(
                it,
                ContestSelector.newViewInstance(),
                "ContestSelector"
            )
                .setReorderingAllowed(true)
                .addToBackStack("ContestSelector")
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Leave the contest list once a design has been published
        lifecycleScope.launch {
            // This collector is bound to the fragment's lifecycle, not the view's, so it keeps
            // listening until the fragment is destroyed.
            HSBus.busImpl.bus.collect {
                if (it is DesignPublishEvent) {
                    navExit()
                }
            }
        }
        return FrameLayout(inflater.context).apply {
            id = View.generateViewId()
            // The ARGB value is black at alpha 0xb3, roughly 70% opaque, which dims the screen
            // behind the selectors.
            setBackgroundColor(0xb3000000.toInt())
            // A tap that reaches the background, outside any selector, closes the whole stack.
            setOnClickListener {
                navExit()
            }
        }
    }

    fun hide() {
        // The hide is committed immediately, so the host is already hidden when the caller
        // continues.
        activity?.supportFragmentManager?.beginTransaction()?.hide(this@ContestListNavController)
            ?.commitNowAllowingStateLoss()
    }

    fun show() {
        activity?.supportFragmentManager?.beginTransaction()?.show(this@ContestListNavController)
            ?.commitNowAllowingStateLoss()
    }

    override fun navBack(): Boolean {
        try {
            val handle = childFragmentManager.popBackStackImmediate()
            // For example, if one entry was pushed and is popped here, the count drops to 0 and
            // the host hides; the result says whether anything was popped.
            if (childFragmentManager.backStackEntryCount == 0) {
                hide()
            }
            return handle
        } catch (e: Exception) {
            return false
        }

    }

    override fun navExit() {
        try {
            // Entries are popped one by one until none remain; if popping throws, the host is
            // removed instead.
            while (childFragmentManager.popBackStackImmediate()) {
            }
            hide()
        } catch (e: Exception) {
            detach()

        }
    }

    override fun silentExit() {
        detach()
    }

    override fun canNavBack(): Boolean {
        // This is true only when a selector lies beneath the top one; with a single entry, going
        // back would empty the stack and hide the host.
        return childFragmentManager.backStackEntryCount > 1
    }

    /**
     * The back press counts as consumed only when a child entry was actually popped.
     */
    override fun interceptOnBackPressed(): Boolean {
        return navBack()
    }


}
