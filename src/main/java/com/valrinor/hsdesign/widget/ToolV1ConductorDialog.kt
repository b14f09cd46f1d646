package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.view.View
import androidx.transition.Slide
import androidx.transition.Transition
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentToolV1ConductorBinding
import com.valrinor.hsdesign.interf.IToolV1Conductor
import com.valrinor.hsdesign.interf.impl.DefaultToolV1Conductor
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper

/**
 * The v1 tool's start page inside the room list: take a photo, pick one from the album, or choose
 * an empty room from the templates.
 */
class ToolV1ConductorDialog : BaseFragment(R.layout.fragment_tool_v1_conductor) {
    companion object {
        fun newInstance(): ToolV1ConductorDialog {
            val dialog = ToolV1ConductorDialog()
            val transition: Transition = Slide()
            transition.duration = 300
            dialog.enterTransition = transition
            dialog.exitTransition = transition
            return dialog
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentToolV1ConductorBinding::class.java
    )

    private val navController: IRoomListNavController? by lazy {
        FragmentHelper.findAncestor(
            this,
            IRoomListNavController::class.java
        )
    }

    /**
     * A parent that implements IToolV1Conductor decides where the jumps go; otherwise the default
     * conductor of the hosting activity does.
     */
    private val toolV1Conductor: IToolV1Conductor by lazy {
        FragmentHelper.findAncestor(this, IToolV1Conductor::class.java)
            ?: DefaultToolV1Conductor(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivBack.setOnClickListener { navController?.navBack() }
        viewBinding.ivClose.setOnClickListener { navController?.navExit() }
        viewBinding.flTakePhoto.setOnClickListener { toolV1Conductor.toCamera() }
        viewBinding.flChooseFromAlbum.setOnClickListener { toolV1Conductor.toGallery() }
        viewBinding.flChooseFromTemplates.setOnClickListener { navController?.navRoomListV1() }
    }
}
