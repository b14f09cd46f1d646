package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.adapter.UserListPagingAdapter
import com.valrinor.hsprofile.model.FollowingUserListViewModel
import com.valrinor.hsprofile.model.UserItemUiState

/** The list of FollowingUserListActivity, in the form of FollowerUserListFragment. */
class FollowingUserListFragment : BasePagingFragment<UserItemUiState>() {

    override val viewModel: FollowingUserListViewModel by createViewModelLazy(
        FollowingUserListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter by lazy {
        UserListPagingAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.itemAnimator = null
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: String): FollowingUserListFragment {
            return FollowingUserListFragment().apply {
                arguments = Bundle().apply {
                    putString("__userId", uid)
                }
            }
        }
    }
}
