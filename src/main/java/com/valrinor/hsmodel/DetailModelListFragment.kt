/*
 * Shows a paged three-column waterfall of editable models on top of the paging base fragment. Its
 * view model comes from the host activity's store, so the activity and this fragment share one
 * instance. After the base view setup, it installs the custom empty view and has the loading
 * view's empty listener open the model main page. It then drops the default item decoration, item
 * animations and pull-to-refresh.
 */
package com.valrinor.hsmodel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsmodel.model.EditableModelInfo
import com.valrinor.hsmodel.view.adapter.EditableModelListAdapter
import com.valrinor.hsmodel.viewmodel.BoardDetailViewModel
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

/**
 * 收录详情的模型列表
 */
class DetailModelListFragment : BasePagingFragment<EditableModelInfo>() {

    // 与宿主 Activity 共享的 ViewModel
    private val viewModelDelegate = createViewModelLazy(
        BoardDetailViewModel::class,
        { requireActivity().viewModelStore }
    )

    override val viewModel: BoardDetailViewModel
        get() = viewModelDelegate.value

    override val pagingAdapter = EditableModelListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.loadingView.setEmptyUIKit(EmptyUIKit())
        viewBinding.loadingView.setEmptyListener {
            Nav.from(requireContext()).toUri("talvario://m.talvario.com/modelMain")
        }
        val recyclerView = viewBinding.recyclerView
        recyclerView.itemAnimator = null
        // Index 0 must already hold a decoration added by the base fragment; on an empty list this
        // call throws.
        recyclerView.removeItemDecorationAt(0)
        recyclerView.layoutWaterfall(3)
        recyclerView.setPadding(16.toDp(), 24.toDp(), 16.toDp(), 24.toDp())
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
    }

}
