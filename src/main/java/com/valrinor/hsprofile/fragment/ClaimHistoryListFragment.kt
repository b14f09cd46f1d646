/*
 * Shows a paged list of claim history entries for one user on top of a shared paging fragment
 * base, which is given this view model and adapter. newInstance puts the user id into the
 * arguments bundle. After the base view setup runs, list animations are switched off and the
 * loading view gets an empty state with a history-specific message.
 */
package com.valrinor.hsprofile.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvario.android.common.savedStateViewModels
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsprofile.adapter.ClaimHistoryListPagingAdapter
import com.valrinor.hsprofile.model.ClaimHistoryListViewModel
import com.valrinor.hsprofile.model.ClaimHistoryUIState
import com.taobao.hsresource.R

internal class ClaimHistoryListFragment : BasePagingFragment<ClaimHistoryUIState>() {

    companion object {
        @JvmStatic
        fun newInstance(uid: String): ClaimHistoryListFragment {
            return ClaimHistoryListFragment().apply {
                arguments = Bundle().apply {
                    // The key is a plain string literal, so whatever reads these arguments back
                    // must use this exact spelling.
                    putString("__userId", uid)
                }
            }
        }
    }

    override val viewModel: ClaimHistoryListViewModel by savedStateViewModels()

    override val pagingAdapter: ClaimHistoryListPagingAdapter by lazy { ClaimHistoryListPagingAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null item animator disables RecyclerView change animations, so items are not animated
        // as pages are updated.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.loadingView.setEmptyUIKit(object : HSEmptyKit() {
            override fun createView(context: Context?): View {
                val view = super.createView(context)
                // The text is set after the base kit has built its view, replacing its default
                // message, and that same view is returned.
                binding.text.setText(R.string.hs_mgm_exchange_history_empty)
                return view
            }
        })

    }
}
