/*
 * Opens as a fragment built by newInstance. Back and close go to the nearest ancestor that
 * implements IRoomListNavController, and do nothing when there is none. Taking a photo and picking
 * from the album go to the IToolV3Conductor, found the same way, or to a DefaultToolV3Conductor
 * for the hosting activity. Both lookups run lazily, on the first click that needs them, so they
 * see the hierarchy the fragment sits in by then.
 */
package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.view.View
import androidx.transition.Slide
import androidx.transition.Transition
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentToolV3ConductorBinding
import com.valrinor.hsdesign.interf.IToolV3Conductor
import com.valrinor.hsdesign.interf.impl.DefaultToolV3Conductor
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper

/**
 * The v3 tool's start page inside the room list: take a photo or pick one from the album.
 */
class ToolV3ConductorDialog : BaseFragment(R.layout.fragment_tool_v3_conductor) {
    companion object {
        fun newInstance(): ToolV3ConductorDialog {
            val dialog = ToolV3ConductorDialog()
            // One Slide instance serves as both the enter and the exit transition, so the 300 ms
            // duration holds both ways.
            val transition: Transition = Slide()
            transition.duration = 300
            dialog.enterTransition = transition
            dialog.exitTransition = transition
            return dialog
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentToolV3ConductorBinding::class.java
    )

    private val navController: IRoomListNavController? by lazy {
        FragmentHelper.findAncestor(
            this,
            IRoomListNavController::class.java
        )
    }

    private val toolV3Conductor: IToolV3Conductor by lazy {
        FragmentHelper.findAncestor(this, IToolV3Conductor::class.java)
            ?: DefaultToolV3Conductor(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivBack.setOnClickListener { navController?.navBack() }
        viewBinding.ivClose.setOnClickListener { navController?.navExit() }
        viewBinding.flTakePhoto.setOnClickListener { toolV3Conductor.toCamera() }
        viewBinding.flChooseFromAlbum.setOnClickListener { toolV3Conductor.toGallery() }
    }
}
