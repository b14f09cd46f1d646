/*
 * On first creation, places a CommunitySubFlowFragment in its container, built from the view
 * model's current sub tab state. Above it sit the horizontal row of drop-down tags and the
 * all-filters button. Two coroutines tied to the view's lifecycle pass the view model's drop-down
 * tags and selected clusters to collectors that are handed this fragment. At most one drop-down
 * filter fragment is open, and it is tracked in dropDownPopFragment. Opening any filter first
 * calls onFilterExpand on the containing page. The binding and the drop-down reference are dropped
 * in onDestroyView.
 */
package com.valrinor.hscommunity.mvi.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.FragmentCommunityPagerItemBinding
import com.valrinor.hscommunity.mvi.view.state.CommunitySubTabItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsdesigncore.widget.filter.HSFilterClustersDialog
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.talvario.android.common.detachSelf
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper
import kotlinx.coroutines.launch

/**
 * One sub tab of the community page: the filter bar of its feed (drop-down tags and the
 * all-filters button) above the feed itself, a CommunitySubFlowFragment that shares this page's
 * view model.
 */
class CommunityPagerItemFragment : BaseFragment() {

    companion object {
        /** The view model's filter events carry this key followed by the feed type. */
        private const val FILTER_EVENT_KEY = "__COMMUNITY_FILTER_EVENT"

        /**
         * The sub tab's state is stored in the arguments under the sub feed's own key.
         */
        fun newInstance(subTabItemUiState: CommunitySubTabItemUiState) =
            CommunityPagerItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CommunitySubFlowFragment.KEY_USER_STATE, subTabItemUiState)
                }
            }
    }

    private var _viewBinding: FragmentCommunityPagerItemBinding? = null
    val viewBinding: FragmentCommunityPagerItemBinding
        get() = _viewBinding!!

    val viewModel by viewModels<CommunitySubFlowViewModel>()

    private var dropDownPopFragment: HSDropDownPopFragment? = null

    internal val dropDownTagListAdapter by lazy {
        HSDropDownTagListAdapter(itemClickListener = { _, tag ->
            // one drop-down at a time: a second tap on the open one closes it
            val open = dropDownPopFragment
            if (open != null && open.isAdded) {
                open.detachSelf()
                dropDownPopFragment = null
                // A tap on the tag whose drop-down was just closed stops here. For any other tag,
                // the old drop-down is closed and a new one opens in its place.
                if (tag.expanded) return@HSDropDownTagListAdapter
            }
            communityFlowContainer?.onFilterExpand()
            val pop = HSDropDownPopFragment.newInstance(tag.onObtainSingleFilterArgs(), null)
            dropDownPopFragment = pop
            childFragmentManager.beginTransaction()
                .replace(R.id.flCommunitySubFlowDropDownFilterContainer, pop)
                .commitAllowingStateLoss()
        })
    }

    private val communityFlowContainer: ICommunitySubFlowContainer? by lazy {
        // The lazy result is cached after first use, and that includes a null result.
        FragmentHelper.findAncestor(this, ICommunitySubFlowContainer::class.java)
    }

    /**
     * The community header may be dragged while no drop-down filter is open.
     */
    fun canDragHeader(): Boolean = dropDownPopFragment?.isAdded != true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept for viewBinding until onDestroyView clears it.
        return FragmentCommunityPagerItemBinding.inflate(inflater, container, false).also { _viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subTabItemUiState = viewModel.uiStateFlow.value
        // This runs only on first creation. After recreation the fragment manager restores the sub
        // feed, and a replace here would discard that restored fragment.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flCommunitySubFlowContainer, CommunitySubFlowFragment.newInstance(subTabItemUiState))
                .commitAllowingStateLoss()
        }
        viewBinding.rvCommunityDropDownTag.apply {
            layoutLinear(RecyclerView.HORIZONTAL)
            adapter = dropDownTagListAdapter
            // With no item animator, tag updates redraw at once without animation.
            itemAnimator = null
        }
        viewBinding.ivCommunityMultiClusterFilter.onClick {
            communityFlowContainer?.onFilterExpand()
            // Any open drop-down is closed before the all-filters dialog opens.
            dropDownPopFragment?.detachSelf()
            dropDownPopFragment = null
            HSFilterClustersDialog.newInstance(
                HSMultiClusterFilterArgs(
                    FILTER_EVENT_KEY + subTabItemUiState.flowType,
                    viewModel.filterList.value.clusterList,
                    getString(R.string.hs_community_fliter_by_tool)
                ),
                "community_main",
                "click_filter_close",
                "click_filter_submit"
            ).show(childFragmentManager, "HSFilterClustersDialog")
        }
        // Both collectors run in the view's lifecycle scope, so they stop with the view and never
        // outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dropDownTagList.collect(DropDownTagCollector(this@CommunityPagerItemFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            SelectedClusterFlow(viewModel.filterList).collect(MultiClusterFilterCollector(this@CommunityPagerItemFragment))
        }
        viewModel.fetchDesignFiltersIfEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that canDragHeader and the next tag tap do not see a drop-down from the
        // destroyed view.
        dropDownPopFragment = null
        _viewBinding = null
    }
}
