/*
 * Shows a paged list of users who liked one design, using the shared paging fragment base with
 * this view model and user list adapter. newInstance stores the design id and its source in the
 * arguments, and view setup only adds the animation change.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import com.talvario.android.common.savedStateViewModels
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.adapter.UserListPagingAdapter
import com.valrinor.hsprofile.model.DesignLikeUserListViewModel
import com.valrinor.hsprofile.model.UserItemUiState

internal class DesignLikeUserListFragment : BasePagingFragment<UserItemUiState>() {

    companion object {
        @JvmStatic
        fun newInstance(designId: String, caseFrom: String): DesignLikeUserListFragment {
            return DesignLikeUserListFragment().apply {
                arguments = Bundle().apply {
                    // These literal keys must match the ones used wherever the arguments are read;
                    // caseFrom travels alongside the design id.
                    putString("__LIKE_LIST_DESIGN_ID", designId)
                    putString("__LIKE_LIST_DESIGN_CASE_FROM", caseFrom)
                }
            }
        }
    }

    override val viewModel: DesignLikeUserListViewModel by savedStateViewModels()

    /**
     * The adapter is built lazily, once per fragment instance, the first time the base class asks
     * for it.
     */
    override val pagingAdapter: UserListPagingAdapter by lazy { UserListPagingAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base setup and turns off item animations for the list.
        viewBinding.recyclerView.itemAnimator = null
    }
}
