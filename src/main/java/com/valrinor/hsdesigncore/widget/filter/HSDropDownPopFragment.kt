/*
 * Shows a drop-down popup of filter items. newInstance puts the filter args and three colors into
 * the fragment arguments, and onViewCreated reads the colors back to build the adapter and style
 * the list. The view model is built from those same arguments and emits a cluster of items. Each
 * item is wrapped so that choosing it runs its own action and then removes the fragment. The
 * callback hears show when the view is created and dismiss when the view is destroyed, and is
 * cleared on detach.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.databinding.HsFragmentDropDownFilterBinding
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.detachSelf
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.layoutmanager.DesignerFlexBoxLayoutManager
import com.talvario.utils.ColorUtil
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * 单选下拉气泡页面
 */
class HSDropDownPopFragment : Fragment(R.layout.hs_fragment_drop_down_filter) {

    companion object {
        fun newInstance(
            args: HSSingleClusterFilterArgs,
            callback: IHSDropDownPopCallback?,
            dropDownColor: Int = Color.WHITE,
            tagStrokeColor: Int = 0xffe0e0e0.toInt(),
            tagNoSelectedColor: Int = 0x00000000
        ): HSDropDownPopFragment {
            val fragment = HSDropDownPopFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onViewCreated.
            bundle.putSerializable("__DROP_DOWN_POP_ARGS", args)
            bundle.putSerializable("__DROP_DOWN_POP_BG_COLOR", dropDownColor)
            bundle.putSerializable("__KEY_DROP_DOWN_POP_TAG_STROKE_COLOR", tagStrokeColor)
            bundle.putSerializable("__KEY_DROP_DOWN_POP_TAG_NO_SELECTED_COLOR", tagNoSelectedColor)
            fragment.arguments = bundle
            // The callback lives only in a field, not in the bundle, so a fragment recreated from
            // its arguments has no callback.
            fragment.setPopCallback(callback)
            return fragment
        }
    }

    interface IHSDropDownPopCallback {
        fun onDropDownPopShow()

        fun onDropDownPopDismiss()
    }

    private var popCallback: IHSDropDownPopCallback? = null

    private val viewBinding by viewBindings2(HsFragmentDropDownFilterBinding::bind)

    private val viewModel: HSDropDownPopViewModel by viewModels {
        // The fragment arguments become the default state of the view model's SavedStateHandle.
        SavedStateViewModelFactory(null, this, arguments)
    }

    private lateinit var adapter: HSFilterItemsAdapter

    fun setPopCallback(popCallback: IHSDropDownPopCallback?) {
        this.popCallback = popCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, so the elvis fallback applies only when arguments
        // itself is null.
        val dropDownColor = arguments?.getInt("__DROP_DOWN_POP_BG_COLOR") ?: Color.WHITE
        // The stroke color is passed to the adapter as its first color.
        val selectedColor = arguments?.getInt("__KEY_DROP_DOWN_POP_TAG_STROKE_COLOR") ?: 0xffe0e0e0.toInt()
        val noSelectedColor = arguments?.getInt("__KEY_DROP_DOWN_POP_TAG_NO_SELECTED_COLOR") ?: 0x00000000
        adapter = HSFilterItemsAdapter(selectedColor, noSelectedColor)
        popCallback?.onDropDownPopShow()

        viewBinding.root.onClick { detachSelf() } //弹窗点一下空白处消失

        // The first four radii are zero and the last four are 16dp, converted to pixels.
        viewBinding.rvDropDownFilter.background = ColorUtil.rectDrawable(
            dropDownColor, floatArrayOf(
                0f, 0f,
                0f, 0f,
                16.toDp().toFloat(), 16.toDp().toFloat(),
                16.toDp().toFloat(), 16.toDp().toFloat()
            )
        )

        viewBinding.rvDropDownFilter.apply {
            layoutManager = DesignerFlexBoxLayoutManager(context)
            adapter = this@HSDropDownPopFragment.adapter
            // With no item animator, list updates do not animate.
            itemAnimator = null
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Null clusters are skipped, and collection stops when the view's lifecycle ends.
            viewModel.filterCluster.filterNotNull().collect {
                // Each copy calls the captured item's own onSelect first, then removes this
                // fragment.
                this@HSDropDownPopFragment.adapter.submitList(it.items.map { item ->
                    item.copy(
                        onSelect = {
                            item.onSelect()
                            detachSelf()
                        }
                    )
                })
            }
        }

        // Fade targets the backdrop and Slide moves the list from the top, both over 300 ms.
        val enterTransition = TransitionSet()
        enterTransition.setDuration(300)
        Fade().apply {
            addTarget(viewBinding.vDropDownFilterBg)
            enterTransition.addTransition(this)
        }
        Slide().apply {
            slideEdge = Gravity.TOP
            addTarget(viewBinding.rvDropDownFilter)
            enterTransition.addTransition(this)
        }
        enterTransition.interpolator = AccelerateDecelerateInterpolator()
        this.enterTransition = enterTransition
        // The same set is used for exit, so dismissing plays the reverse of the entry.
        this.exitTransition = enterTransition
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This also fires when the popup is removed by detachSelf after a tap or a selection.
        popCallback?.onDropDownPopDismiss()
    }

    override fun onDetach() {
        // Dropping the reference stops the fragment from holding the caller after detach.
        popCallback = null
        super.onDetach()
    }

}
