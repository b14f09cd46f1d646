/*
 * Shows a paged list of room items for a room type. newInstance puts the room type into the
 * arguments, and the saved-state factory hands those arguments to the ViewModel as its defaults.
 * Each item click is reported to analytics and then passed, with the item id, to a conductor. The
 * conductor is the nearest ancestor that implements IToolV1Conductor, or else a default one built
 * on the activity. Item exposures are also tracked, and the view turns off pull-to-refresh and
 * tints the loading view.
 */
package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.interf.IToolV1Conductor
import com.valrinor.hsdesign.interf.impl.DefaultToolV1Conductor
import com.valrinor.hsdesign.mvi.view.adapter.EmptyRoomV1ListAdapter
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.valrinor.hsdesign.mvi.view.viewmodel.EmptyRoomV1PagingViewModel
import com.talvario.base.utils.FragmentHelper

class EmptyRoomV1PagingFragment : BasePagingFragment<RoomItemUiState>() {

    companion object{
        /**
         * A null roomType is stored in the Bundle as it is and is not replaced with a default
         * here.
         */
        fun newInstance(roomType: String?): EmptyRoomV1PagingFragment{
            val fragment = EmptyRoomV1PagingFragment()
            val bundle = Bundle()
            bundle.putString("__KEY_ROOM_TYPE", roomType)
            fragment.arguments = bundle
            return fragment
        }
    }
    // ViewModel scoped to this fragment, created with its arguments as saved-state defaults
    override val viewModel: EmptyRoomV1PagingViewModel by createViewModelLazy(
        EmptyRoomV1PagingViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * The conductor is found on first use, which comes from an adapter callback, and is then kept.
     * When no ancestor fragment implements the interface, it falls back to a
     * DefaultToolV1Conductor created on the activity.
     */
    val toolV1Conductor: IToolV1Conductor by lazy {
        FragmentHelper.findAncestor(this, IToolV1Conductor::class.java)
            ?: DefaultToolV1Conductor(activity)
    }

    override val pagingAdapter: EmptyRoomV1ListAdapter by lazy {
        // Both callbacks add the conductor's sourcePage to their analytics event. A click records
        // its event before it navigates with the clicked item's id.
        EmptyRoomV1ListAdapter(
            onClick = {
                 AnalyticsUtils.getInstance().trackClickEvent(
                     "design_room", "v1_list_click", mapOf("room_id" to it.id, "source_page" to toolV1Conductor.sourcePage())
                 )
                toolV1Conductor.toEmptyV1(it.id)
            },
            onExposure = {
                AnalyticsUtils.getInstance().trackExposureEvent(
                    "design_room", "v1_list_browse", mapOf("source_page" to toolV1Conductor.sourcePage())
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base fragment's setup runs first, so the changes below act on its bound views.
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        // The ARGB literal is a Long because it is larger than Int.MAX_VALUE, so toInt() is needed
        // to get the signed Int color the view expects.
        viewBinding.loadingView.setBackgroundColor(0xFFF2F2F2.toInt())
    }
}
