/*
 * Shows room types as a horizontal tab strip above a ViewPager2 with one paging fragment per room
 * type. The type list is read once from the view model's state when the view is created, and that
 * fixes the page count and the type behind each page. Tab state flows from the view model into the
 * strip's adapter. Selection travels both ways: a swipe reports its position to the view model,
 * and the view model's select events move the pager and scroll the strip.
 */
package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.FragmentEmptyRoomListV1Binding
import com.valrinor.hsdesign.mvi.view.adapter.RoomTypeListAdapter
import com.valrinor.hsdesign.mvi.view.viewmodel.EmptyRoomListV1ViewModel
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.launch

/**
 * 空房间列表{v1}：顶部房间类型tab，下方每个房间类型一页空房间列表。
 */
class EmptyRoomListFragmentV1 : BaseFragment(R.layout.fragment_empty_room_list_v1) {

    private val viewBinding by FragmentViewBindingDelegate(
        this,
        FragmentEmptyRoomListV1Binding::class.java
    )

    /**
     * Scoped to this fragment, so it outlives a recreated view.
     */
    private val viewModel: EmptyRoomListV1ViewModel by viewModels()

    /**
     * Kept by the fragment instance and reattached to each new tab RecyclerView.
     */
    private val roomTypeListAdapter = RoomTypeListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A snapshot: later changes to roomTypeList in the state change neither the page count nor
        // which type each page shows.
        val roomTypeList = viewModel.roomListV1UiState.value.roomTypeList

        viewBinding.roomTypeList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.roomTypeList.adapter = roomTypeListAdapter

        // One page per room type, in the order of the tabs.
        viewBinding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = roomTypeList.size

            override fun createFragment(position: Int): Fragment =
                EmptyRoomV1PagingFragment.newInstance(roomTypeList[position])
        }
        // A swipe selects the tab of the page it lands on.
        viewBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectRoomType(position)
            }
        })

        // Runs in the view lifecycle's scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomListV1UiState.collect {
                roomTypeListAdapter.submitList(it.roomTypeUiStateList)
            }
        }
        // A tab click moves the pager; the selected tab is scrolled into view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomTypeSelectEvent.collect {
                // Ignores indexes outside the snapshot: with three room types, an event of 3 or -1
                // moves nothing.
                if (it in roomTypeList.indices) {
                    viewBinding.viewpager.currentItem = it
                    viewBinding.roomTypeList.smoothScrollToPosition(it)
                }
            }
        }
    }
}
