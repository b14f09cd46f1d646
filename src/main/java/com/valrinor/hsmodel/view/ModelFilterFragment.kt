/*
 * Shows a drop-down filter panel whose content depends on the FILTER_TYPE argument: a type tree, a
 * brand list or a colour list. Each panel reads its options and current selection from
 * ModelListViewModel, which is built with requireParentFragment() as its owner producer, and sends
 * picks back through onChoseType, onChoseBrand or onChoseColor. popCallback hears about the panel
 * when its view is created and again after the view is destroyed. Entering and leaving use the
 * same fade-and-slide animation.
 */
package com.valrinor.hsmodel.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.talvario.android.common.savedStateViewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.FragmentModelFilterBinding
import com.valrinor.hsmodel.viewmodel.ModelListViewModel
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.detachSelf
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.launch

class ModelFilterFragment: BaseFragment(R.layout.fragment_model_filter) {

    interface IHSDropDownPopCallback {
        fun onDropDownPopShow()
        fun onDropDownPopDismiss()
    }

    companion object {
        /**
         * The filter type goes into the arguments bundle, so it is restored if the fragment is
         * recreated; the callback is a plain field, so it comes back null and the show and dismiss
         * calls are then skipped.
         */
        fun newInstance(filterType: String, callback: IHSDropDownPopCallback?) = ModelFilterFragment().apply {
            arguments = Bundle().apply { putString("FILTER_TYPE", filterType)}
            popCallback = callback
        }
    }

    val viewModel by savedStateViewModels<ModelListViewModel>({requireParentFragment()})

    val viewBinding by viewBindings2(FragmentModelFilterBinding::bind)
    var popCallback: IHSDropDownPopCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these three strings build a view; any other or missing type yields null.
        val filterView: View? = when(arguments?.getString("FILTER_TYPE")) {
            "FILTER_TYPE_TREE" -> ModelTypeFilterView(requireContext()) {
                viewModel.onChoseType(it)
            }.also { typeView ->
                // Refresh the tree whenever the selected tier changes
                viewLifecycleOwner.lifecycleScope.launch {
                    // Each emission re-reads the current metaTreeFlow value; collecting stops when
                    // the view's lifecycle ends.
                    viewModel.treeFilter.collect {
                        typeView.setData(viewModel.metaTreeFlow.value, viewModel.treeFilter, viewModel.childTreeFilter)
                    }
                }
            }
            "FILTER_TYPE_BRAND" ->
                ModelBrandFilterView(requireContext(), viewModel.brandsFlow.value, viewModel.brandFilter) {
                    viewModel.onChoseBrand(it)
                }
            "FILTER_TYPE_COLOR" ->
                ModelColorFilterView(requireContext(), viewModel.colorsFlow.value, viewModel.colorFilter) {
                    viewModel.onChoseColor(it)
                }
            else -> null
        }
        viewBinding.filterContainer.addView(filterView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Paired with the dismiss call in onDestroyView, once for each view creation.
        popCallback?.onDropDownPopShow()
        viewBinding.root.onClick {
            detachSelf()
        }
        viewLifecycleOwner.lifecycleScope.launch {

        }

        // Over 300 ms the background fades while the container slides from the top edge, in both
        // directions.
        val transitionSet = TransitionSet().apply {
            duration = 300
            addTransition(Fade().apply {
                addTarget(viewBinding.vDropDownFilterBg)
            })
            addTransition(Slide().apply {
                slideEdge = Gravity.TOP
                addTarget(viewBinding.filterContainer)
            })
            interpolator = AccelerateDecelerateInterpolator()
        }
        enterTransition = transitionSet
        exitTransition = transitionSet
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popCallback?.onDropDownPopDismiss()
    }

    override fun onDetach() {
        // Dropping the reference on detach keeps the fragment from holding the caller's callback
        // after it leaves its host.
        popCallback = null
        super.onDetach()
    }
}
