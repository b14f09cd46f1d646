/*
 * Shows survey filter clusters in a bottom dialog, listing them in a RecyclerView and enabling a
 * submit button according to how many items are selected. A companion factory stores the filter
 * args in the fragment arguments and attaches a slide transition. The view model, obtained through
 * saved state, exposes the clusters as a flow. Each new cluster list goes to the adapter, and the
 * subtitle, submit label and enabled state are recomputed from it. Close and submit both exit
 * through the nearest ancestor implementing ISurveyNavController, and submit calls onCommit on the
 * view model first.
 */
package com.valrinor.hsdesigncore.widget.survey

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvario.android.common.savedStateViewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import androidx.transition.Transition
import com.valrinor.hsdesignapi.interf.ISurveyNavController
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.databinding.HsLayoutSurveyFilterDialogBinding
import com.valrinor.hsdesigncore.widget.filter.HSFilterItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.stringRes
import com.talvario.base.KV
import com.talvario.base.utils.FragmentHelper
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import com.allemex.businessimpl.R as BusinessR
import com.taobao.hsresource.R as ResR

class HSSurveyFilterClustersDialog : AppCompatDialogFragment() {

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.hs_layout_survey_filter_dialog, container, false)

    val binding by viewBindings2(HsLayoutSurveyFilterDialogBinding::bind)

    val viewModel by savedStateViewModels<HSSurveyFilterDialogViewModel>()

    /**
     * Resolved lazily, so the ancestor lookup first runs when a button is clicked; if no ancestor
     * is found, the exit calls do nothing.
     */
    val navController: ISurveyNavController? by lazy {
        FragmentHelper.findAncestor(this, ISurveyNavController::class.java)
    }

    val adapter by lazy { HSSurveyFilterListAdapter() }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes the decor padding and sizes the window to full width and 85 percent of the
        // window height, anchored to the bottom; assigning attributes back pushes the edited
        // values to the window.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            with(attributes) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = (WindowUtils.getWindowSize().y * 0.85).toInt()
                gravity = Gravity.BOTTOM
                attributes = this
            }
        }

        with(binding.rvFilter) {
            layoutLinear()
            adapter = this@HSSurveyFilterClustersDialog.adapter
            // With no item animator, each resubmitted list redraws its rows without change
            // animations.
            itemAnimator = null
        }

        binding.ivSurveyClose.setOnClickListener {
            // Stores a fixed flag in the default key-value store before exiting; the submit path
            // does not set it.
            KV.getDefault().putInt("HS_SURVEY_CLOSE_001", 1)
            navController?.navExit()
        }

        binding.tvSubmit.setOnClickListener {

            viewModel.onCommit()

            navController?.navExit()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getMultiClusterFilterClusters().distinctUntilChangedBy { it.title }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only emissions whose cluster list differs from the previous one get through, so
            // updates that keep the same clusters skip the recomputation below.
            viewModel.getMultiClusterFilterClusters().distinctUntilChangedBy { it.clusters }.collect {
                adapter.submitList(it.clusters)
                binding.tvFillSurveySubtitle.text = context?.getString(
                    ResR.string.hs_question_subTitle_tips,
                    it.clusters.size
                )

                // Flattens every cluster's items into one list, so clusters with 2 and 3 items
                // give 5 entries to scan for selection.
                val contentList : MutableList<HSFilterItemUiState> = it.clusters.map {
                    it.items
                }.flatten().toMutableList()

                val selectedContentList : MutableList<HSFilterItemUiState> = mutableListOf()
                contentList.forEach {
                    if (it.selected){
                        selectedContentList.add(it)
                    }
                }

                // Submitting requires at least as many selected items as there are clusters
                if (selectedContentList.size < it.clusters.size) {
                    // The count is over all items, not per cluster: with 3 clusters, three
                    // selections in a single cluster already enable the button.
                    binding.tvSubmit.isEnabled = false
                    binding.tvSubmit.setBackgroundResource(R.drawable.hs_btn_gray)
                } else {
                    binding.tvSubmit.isEnabled = true
                    binding.tvSubmit.setBackgroundResource(BusinessR.drawable.hs_btn_black)
                }
                // The label appends the selected and cluster counts, so 2 picks across 3 clusters
                // reads "(2/3)" after the submit string.
                binding.tvSubmit.text = "${stringRes(ResR.string.hs_question_submit_btn)}(${selectedContentList.size}/${it.clusters.size})"
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style is set in onAttach, before the dialog is built, so the no-title bottom theme
        // takes effect.
        setStyle(STYLE_NO_TITLE, BusinessR.style.HSBottomShowDialogTheme)
    }

    companion object {

        /**
         * Puts the args under a fixed argument key and uses one 300 ms Slide as both the enter and
         * the exit transition.
         */
        fun newInstance(args: HSMultiClusterFilterArgs): HSSurveyFilterClustersDialog {
            val fragment = HSSurveyFilterClustersDialog()
            fragment.arguments = Bundle().apply {
                putSerializable("__HSSurveyFilterArgs", args)
            }
            val enterTransition: Transition = Slide().apply {
                duration = 300L
            }
            fragment.enterTransition = enterTransition
            fragment.exitTransition = enterTransition
            return fragment
        }
    }
}
