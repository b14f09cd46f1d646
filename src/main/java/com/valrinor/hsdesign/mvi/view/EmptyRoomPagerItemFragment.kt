/*
 * Builds a room-picking page: a filter bar of drop-down tags and a multi-cluster button above a
 * child room list. Tapping a drop-down tag toggles a popup fragment, keyed by the tag's cluster
 * id, inside a dedicated container. Two collectors mirror the view model for the view's lifetime.
 * Drop-down tags fill the bar and decide whether it shows, and the filter list decides which
 * multi-cluster icon is drawn. The room list child is placed on every view creation with the
 * contest id from the arguments.
 */
package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentEmptyRoomPagerItemBinding
import com.valrinor.hsdesign.mvi.view.viewmodel.EmptyRoomSubFlowViewModel
import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsdesigncore.widget.filter.HSFilterClustersDialog
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.detachSelf
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.launch

/**
 * 选房页：房间过滤栏（下拉过滤tag、多类别过滤按钮）和下方的空房间列表。
 */
class EmptyRoomPagerItemFragment : BaseFragment(R.layout.fragment_empty_room_pager_item) {

    val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentEmptyRoomPagerItemBinding::class.java
    )

    /**
     * Owned by this fragment and seeded from its arguments.
     */
    private val viewModel: EmptyRoomSubFlowViewModel by createViewModelLazy(
        EmptyRoomSubFlowViewModel::class,
        SavedStateStoreProvider(SavedStateFragmentProvider(this)),
        SavedStateFactoryProvider(this)
    )

    /**
     * Built on first access in onViewCreated and kept by the fragment instance, so later views
     * reuse the same adapter and click handler.
     */
    private val dropDownTagListAdapter by lazy {
        HSDropDownTagListAdapter { dropDownTagView, item ->
            // A second tap on the same cluster closes its popup; another cluster replaces it.
            val tag = "HSDropDownPopFragment${item.clusterId}"
            val popFragment = childFragmentManager.findFragmentByTag(tag)
            if (popFragment != null) {
                popFragment.detachSelf()
            } else {
                // replace removes any fragment currently added to the drop-down container, so
                // opening one cluster's popup takes out another's.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.flRoomSubFlowDropDownFilterContainer,
                        HSDropDownPopFragment.newInstance(item.onObtainSingleFilterArgs(), dropDownTagView),
                        tag
                    ).commitAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvRoomDropDownTag.layoutLinear(RecyclerView.HORIZONTAL)
        viewBinding.rvRoomDropDownTag.adapter = dropDownTagListAdapter
        viewBinding.rvRoomDropDownTag.itemAnimator = null

        // The dialog gets the cluster list from filterList.value as it is at click time, plus the
        // event key and the title string.
        viewBinding.ivRoomMultiClusterFilter.onClick {
            HSFilterClustersDialog.newInstance(
                HSMultiClusterFilterArgs(
                    ROOM_FILTER_EVENT,
                    viewModel.filterList.value.clusterList,
                    com.taobao.hsresource.R.string.design_filter_condition.stringRes()
                )
            ).show(childFragmentManager, "HSFilterClustersDialog")
        }

        // Both jobs run in the view lifecycle's scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.run {
            launch {
                viewModel.dropDownTagList.collect {
                    // An empty list hides the bar; the list is still submitted so old tags go.
                    viewBinding.flRoomFilterBarContainer.visibility =
                        if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    dropDownTagListAdapter.submitList(it)
                }
            }
            launch {
                viewModel.filterList.collect { list ->
                    val selected = list.clusterList.any { it.selectedItem?.value != null }
                    viewBinding.ivRoomMultiClusterFilter.setImageResource(
                        if (selected) R.drawable.hs_ic_multi_hot_flag_filter_filled
                        else R.drawable.hs_ic_multi_hot_flag_filter
                    )
                }
            }
        }

        // replace, so a recreated view does not stack a second list.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.flRoomSubFlowContainer,
                EmptyRoomListFragment.newMix(arguments?.getString(KEY_CONTEST_ID)),
                "EmptyRoomListFragment"
            )
            .commitAllowingStateLoss()
    }

    companion object {
        private const val KEY_CONTEST_ID = "CONTEST_ID"

        /** The filter event key the room list's view model listens to. */
        private const val ROOM_FILTER_EVENT = "__ROOM_FILTER_EVENT"

        /**
         * contestId may be null; it reaches EmptyRoomListFragment.newMix unchanged.
         */
        fun newInstance(contestId: String?) = EmptyRoomPagerItemFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CONTEST_ID, contestId)
            }
        }
    }
}
