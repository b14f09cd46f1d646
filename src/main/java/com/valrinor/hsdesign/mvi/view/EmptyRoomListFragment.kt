/*
 * Shows a paged, two-column staggered list of empty-room templates. When the arguments ask for it,
 * a single shooting-room entry sits above the list. Both adapters are joined in one ConcatAdapter.
 * Tapping a template logs a click, then either opens the purchase page or shows the start dialog,
 * whose callback exits through the ancestor nav controller. Paging load states drive the loading
 * view, and each finished refresh scrolls back to the top.
 */
package com.valrinor.hsdesign.mvi.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.savedStateViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.ConcatPagingFragment
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.adapter.ShootingRoomAdapter
import com.valrinor.hsdesign.dialog.StartWithEmptyRoomDialog
import com.valrinor.hsdesign.interf.IToolV2Conductor
import com.valrinor.hsdesign.interf.impl.DefaultToolV2Conductor
import com.valrinor.hsdesign.mvi.view.adapter.EmptyRoomListAdapter
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.valrinor.hsdesign.mvi.view.viewmodel.EmptyRoomSubFlowViewModel
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutWaterfall
import com.talvario.base.features.IRefreshable
import com.talvario.base.utils.ActivityHelper
import com.talvario.base.utils.FragmentHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class EmptyRoomListFragment : ConcatPagingFragment<RoomItemUiState>(), IRefreshable {
    override val viewModel: EmptyRoomSubFlowViewModel by savedStateViewModels()

    lateinit var adapter: EmptyRoomListAdapter

    /**
     * Replaced in onViewCreated by the CONTEST_ID argument, so it becomes null when no argument
     * was given, as with newInstance.
     */
    var contestId: String? = ""

    /**
     * Falls back to a DefaultToolV2Conductor built on the activity when no ancestor implements the
     * interface; it only supplies the source page for exposure tracking.
     */
    val toolV2Conductor: IToolV2Conductor by lazy {
        FragmentHelper.findAncestor(
            this,
            IToolV2Conductor::class.java
        ) ?: DefaultToolV2Conductor(activity)
    }

    /**
     * Null when no ancestor implements the interface, in which case the dialog callback's navExit
     * call does nothing.
     */
    val navController: IRoomListNavController? by lazy {
        FragmentHelper.findAncestor(this, IRoomListNavController::class.java)
    }

    /**
     * Always part of the concat adapter, but stays empty unless useShootingRoom is set.
     */
    private val shootingRoomAdapter = ShootingRoomAdapter()

    /**
     * Read from arguments both here in onViewCreated and inside the lazy pagingAdapter, so it is
     * set whichever of the two runs first.
     */
    private var useShootingRoom: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contestId = arguments?.getString("CONTEST_ID")
        useShootingRoom = arguments?.getBoolean("USE_SHOOTING_ROOM") ?: false
        if (useShootingRoom) {
            // A one-element list, so the header shows exactly one entry.
            shootingRoomAdapter.submitList(mutableListOf(""))
            shootingRoomAdapter.clickCallBack = {
                val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                AnalyticsUtils.getInstance().trackClickEvent(
                    "design_pop",
                    "click_shoot_design",
                    mapOf("member_id" to profileApi.myProfileUid)
                )
                // 跳转拍摄设计
                val activity = ActivityHelper.getCurrentActivity() as? FragmentActivity
                if (activity != null) {
                    // Navigates through the current foreground activity rather than this
                    // fragment's host, and does nothing if that activity is not a
                    // FragmentActivity.
                    RoomListNavController.get(activity).navToolV3Conductor(false)
                }
            }
            viewBinding.flRoot.setBackgroundColor(Color.WHITE)
        }

        val rv: RecyclerView = viewBinding.recyclerView
        rv.layoutWaterfall(2)
        // No item animations run on the full-list rebinds triggered below.
        rv.itemAnimator = null

        val loadingView: HSLoadingView = viewBinding.loadingView
        loadingView.setBackgroundColor(0xFFF2F2F2.toInt())
        viewLifecycleOwner.lifecycleScope.run {
            loadingView.bindToPagingLoadStates(
                this,
                pagingAdapter, LoadingShowStrategy.WhenNotCache
            )
            // distinctUntilChangedBy drops repeated emissions with the same refresh state, and the
            // filter skips Loading. A Loading to NotLoading (or Error) change therefore scrolls to
            // the top exactly once.
            launch {
                pagingAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh != LoadState.Loading }
                    .collect {
                        viewBinding.recyclerView.scrollToPosition(0)
                    }
            }
            // 条目少于 20 时刷新列表
            launch {
                pagingAdapter.onPagesUpdatedFlow.collect {
                    // After each page update with fewer than 20 items, every row is rebound. For
                    // example, a 12-item result rebinds all 12 rows, while a 40-item one does
                    // nothing here.
                    if (pagingAdapter.itemCount < 20) {
                        pagingAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.scrollToPosition(0)
    }

    override fun refresh() {
        // Restarts paging from the first page; the scroll-to-top collector above then fires when
        // that refresh settles.
        pagingAdapter.refresh()
    }

    override val concatAdapter: ConcatAdapter
        get() = ConcatAdapter(shootingRoomAdapter, pagingAdapter)

    /**
     * Lazy, so the same instance is also stored in adapter; that lateinit field is set only once
     * this property has been read.
     */
    override val pagingAdapter by lazy {
        useShootingRoom = arguments?.getBoolean("USE_SHOOTING_ROOM") ?: false
        adapter = EmptyRoomListAdapter(
            { item ->
                val profileApi =
                    ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi

                AnalyticsUtils.getInstance().trackClickEvent(
                    "design_pop", "click_template",
                    mapOf("member_id" to profileApi.myProfileUid, "room_id" to item.id)
                )

                val isVip = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
                    .myProfileIsVip

                // Only a non-VIP user tapping a payType 1 item goes to purchase. A VIP user, or
                // any other payType, gets the dialog.
                if (!isVip && item.payType == 1) {
                    // Any exception thrown by the navigation is caught and ignored, leaving the
                    // tap without effect.
                    try {
                        Nav.from(context).toUri("talvario://m.talvario.com/purchase?path=room_list_paid_room")
                    } catch (e: Exception) {

                    }
                } else {
                    // The dialog is shown only while the fragment still has a context.
                    context?.let { context ->
                        StartWithEmptyRoomDialog.show(
                            requireContext(),
                            item,
                            contestId
                        ) {
                            navController?.navExit()
                        }
                    }
                }
            },
            { _ ->
                AnalyticsUtils.getInstance()
                    .trackExposureEvent(
                        "room_list", "room_list",
                        mapOf("source_page" to toolV2Conductor.sourcePage())
                    )
            },
            0
        )
        adapter
    }

    override fun pagingAdapterSubmitData(size: Int) {

    }

    companion object {
        fun newInstance() = EmptyRoomListFragment()
        /**
         * Sets only CONTEST_ID, so USE_SHOOTING_ROOM reads as false and no shooting-room entry is
         * shown.
         */
        fun newMix(contestId: String?) = EmptyRoomListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("CONTEST_ID", contestId)
            }
        }
    }
}
