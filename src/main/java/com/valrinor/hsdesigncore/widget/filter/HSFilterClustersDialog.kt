/*
 * Shows a bottom-anchored dialog that lists filter clusters held by HSFilterDialogViewModel and
 * lets the user reset or commit them. newInstance packs the filter args and optional analytics
 * names into the fragment arguments, which also seed the view model's saved state. onViewCreated
 * sizes the window, wires the close, reset and OK buttons, and starts two collectors on the view
 * model's flow: one for the title and one for the cluster list. OK calls onCommit and then
 * dismisses.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.R as BusinessR
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.databinding.HsLayoutFilterDialogBinding
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class HSFilterClustersDialog : AppCompatDialogFragment() {

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.hs_layout_filter_dialog, container, false)

    companion object {
        // The bundle keys written here must match those read in onViewCreated. Null analytics
        // names are stored as null, which later turns off the click tracking.
        fun newInstance(
            args: HSMultiClusterFilterArgs,
            utPage: String? = null,
            utEventClose: String? = null,
            utEventSubmit: String? = null
        ): HSFilterClustersDialog {
            return HSFilterClustersDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("__HSFilterArgs", args)
                    putString("UT_EVENT_CLOSE", utEventClose)
                    putString("UT_EVENT_SUBMIT", utEventSubmit)
                    putString("UT_PAGE", utPage)
                }
            }
        }
    }

    val binding: HsLayoutFilterDialogBinding by viewBindings2(HsLayoutFilterDialogBinding::bind)

    // The fragment arguments seed the view model's SavedStateHandle.
    val viewModel: HSFilterDialogViewModel by viewModels {
        SavedStateViewModelFactory(null, this, arguments)
    }

    /**
     * Lazy, so the same adapter instance is shared by the RecyclerView and the list collector.
     */
    val adapter by lazy { HSFilterListAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach because the style must be in place before the dialog is created, or the
        // theme is not applied.
        setStyle(STYLE_NO_TITLE, BusinessR.style.HSBottomShowDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is 85% of the window height, so a 2000 px window gives a 1700 px
                // dialog, anchored to the bottom.
                height = (WindowUtils.getWindowSize().y * 0.85).toInt()
                gravity = Gravity.BOTTOM
            }
        }

        binding.ivFilterClose.onClick {
            val eventClose = arguments?.getString("UT_EVENT_CLOSE")
            val page = arguments?.getString("UT_PAGE")
            // TextUtils.isEmpty treats null as empty, so the event is tracked only when both the
            // page name and the close event name were passed to newInstance.
            if (!TextUtils.isEmpty(eventClose) && !TextUtils.isEmpty(page)) {
                AnalyticsUtils.getInstance().trackClickEvent(
                    page,
                    eventClose,
                    mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
                )
            }
            // Unlike dismiss, this does not throw if it runs after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
        binding.tvFilterReset.background = ColorUtil.rectDrawable(0xFFF2F2F2.toInt(), 6.toDp())
        binding.tvFilterOk.background = ColorUtil.rectDrawable(0xFF171C21.toInt(), 6.toDp())
        binding.rvFilter.apply {
            layoutLinear()
            adapter = this@HSFilterClustersDialog.adapter
            // With no item animator, rows are not animated when a new list is submitted.
            itemAnimator = null
        }
        binding.tvFilterReset.onClick {
            viewModel.onReset()
        }
        binding.tvFilterOk.onClick {
            val eventSubmit = arguments?.getString("UT_EVENT_SUBMIT")
            val page = arguments?.getString("UT_PAGE")
            if (!TextUtils.isEmpty(eventSubmit) && !TextUtils.isEmpty(page)) {
                AnalyticsUtils.getInstance().trackClickEvent(
                    page,
                    eventSubmit,
                    mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
                )
            }
            // Commit comes before dismiss, so the view model applies the selection while the
            // fragment is still attached.
            viewModel.onCommit()
            dismissAllowingStateLoss()
        }
        // The two collectors are separate, so a title change does not resubmit the list and a list
        // change does not reset the title. Both stop when the view is destroyed, so binding is
        // never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.multiClusterFilterClusters
                .distinctUntilChangedBy {
                    it.title
                }.collect {
                    binding.tvFilterTitle.text = it.title
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.multiClusterFilterClusters
                .distinctUntilChangedBy {
                    it.clusters
                }.collect {
                    // Only runs when clusters differ by equals from the last emission.
                    adapter.submitList(it.clusters)
                }
        }
    }
}
