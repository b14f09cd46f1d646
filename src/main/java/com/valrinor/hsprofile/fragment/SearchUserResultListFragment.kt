/*
 * Shows paged user search results through the shared paging fragment base, using a view model
 * created from saved state. The search key is stored under the "searchKey" argument, the same key
 * the view model reads from its saved state. refresh swaps the key in the view model, then asks
 * the adapter to reload.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import com.talvario.android.common.savedStateViewModels
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.adapter.UserListPagingAdapter
import com.valrinor.hsprofile.model.UserItemUiState

class SearchUserResultListFragment : BasePagingFragment<UserItemUiState>() {
    override val viewModel by savedStateViewModels<SearchUserResultViewModel>()

    override val pagingAdapter = UserListPagingAdapter()

    companion object {
        @JvmStatic
        fun newInstance(searchKey: String): SearchUserResultListFragment {
            val bundle = Bundle()
            val fragment = SearchUserResultListFragment()
            bundle.putString("searchKey", searchKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun refresh(newSearchKey: String) {
        // The key must be set before the adapter refresh, because the page request builder reads
        // searchKey.value each time a page loads.
        viewModel.searchKey.value = newSearchKey
        pagingAdapter.refresh()
    }
}
