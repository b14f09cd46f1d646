/*
 * Builds a room-picking page: a filter bar above a child room list. The view model supplies three
 * flows: drop-down tags, horizontally listed tags and the selected filters. Each is collected for
 * the view's lifetime and handed to a collector object that receives this fragment and updates an
 * adapter or the filter icon. A click on the multi-cluster icon opens a filter dialog built from
 * the current cluster list and the room filter event key. The child room list is put in place on
 * every view creation, using the contest id from the arguments.
 */
package com.valrinor.hsdesign.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentHomeNewHopeRoomPagerItemBinding
import com.valrinor.hsdesign.mvi.view.EmptyRoomListFragment
import com.valrinor.hsdesign.mvi.view.viewmodel.EmptyRoomSubFlowViewModel
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsdesigncore.widget.filter.HSFilterClustersDialog
import com.valrinor.hsdesigncore.widget.filter.HSHotFlagItemsAdapter
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.launch

/**
 * 首页选房页：房间过滤栏（下拉过滤tag、横向热门tag、多类别过滤按钮）和下方的空房间列表。
 */
class HomeNewHopeRoomPagerItemFragment : BaseFragment(R.layout.fragment_home_new_hope_room_pager_item) {

    val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentHomeNewHopeRoomPagerItemBinding::class.java
    )

    /**
     * Owned by this fragment and seeded from its arguments.
     */
    private val viewModel: EmptyRoomSubFlowViewModel by createViewModelLazy(
        EmptyRoomSubFlowViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProducer(this)),
        SavedStateFactoryProvider(this)
    )

    /**
     * Built on first access in onViewCreated and kept by the fragment instance, so every later
     * view reuses this adapter.
     */
    internal val dropDownTagListAdapter by lazy {
        HSDropDownTagListAdapter(itemClickListener = DropDownTagSelectAction(this))
    }

    /**
     * Created with the fragment rather than the view, so one instance is reattached to each new
     * RecyclerView.
     */
    val horizontalTagListAdapter = HSHotFlagItemsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvRoomDropDownTag.layoutLinear(RecyclerView.HORIZONTAL)
        viewBinding.rvRoomDropDownTag.adapter = dropDownTagListAdapter
        // No item animator, so resubmitted tag lists redraw rows without change animations.
        viewBinding.rvRoomDropDownTag.itemAnimator = null
        viewBinding.rvRoomHorizontalTag.layoutLinear(RecyclerView.HORIZONTAL)
        viewBinding.rvRoomHorizontalTag.adapter = horizontalTagListAdapter
        viewBinding.rvRoomHorizontalTag.itemAnimator = null

        // The dialog reads filterList.value at click time, so it opens with the clusters as they
        // are at that moment; the tag names it in childFragmentManager.
        viewBinding.ivRoomMultiClusterFilter.onClick {
            HSFilterClustersDialog.newInstance(
                HSMultiClusterFilterArgs(
                    ROOM_FILTER_EVENT,
                    viewModel.filterList.value.clusterList,
                    com.taobao.hsresource.R.string.design_filter_condition.stringRes()
                )
            ).show(childFragmentManager, "HSFilterClustersDialog")
        }

        // Inside run the receiver is the view lifecycle's scope, so the collectors must name the
        // fragment with this@HomeNewHopeRoomPagerItemFragment; all three jobs are cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.run {
            launch { viewModel.dropDownTagList.collect(RoomFilterBarCollector(this@HomeNewHopeRoomPagerItemFragment)) }
            launch { viewModel.horizontalTagList.collect(HorizontalTagCollector(this@HomeNewHopeRoomPagerItemFragment)) }
            launch {
                SelectedFilterFlow(viewModel.filterList)
                    .collect(MultiClusterFilterIconCollector(this@HomeNewHopeRoomPagerItemFragment))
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
         * A null contestId is stored as is, read back as null in onViewCreated and passed on to
         * newMix unchanged.
         */
        fun newInstance(contestId: String?) = HomeNewHopeRoomPagerItemFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CONTEST_ID, contestId)
            }
        }
    }
}
