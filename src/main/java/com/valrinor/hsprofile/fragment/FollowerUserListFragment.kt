/*
 * Shows one user's follower list as a paged list of user items, filled by UserListPagingAdapter
 * from the base paging fragment. newInstance stores the uid in the arguments, which the
 * saved-state factory passes to the view model as its default state. Once the view exists, each
 * total-size value from the view model is sent to the host activity's title.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.activity.FollowerUserListActivity
import com.valrinor.hsprofile.adapter.UserListPagingAdapter
import com.valrinor.hsprofile.model.FollowerUserListViewModel
import com.valrinor.hsprofile.model.UserItemUiState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FollowerUserListFragment : BasePagingFragment<UserItemUiState>() {

    // Saved-state backed view model, seeded with the fragment arguments
    override val viewModel: FollowerUserListViewModel by createViewModelLazy(
        FollowerUserListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter by lazy {
        UserListPagingAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item updates are drawn without RecyclerView's default change animations.
        viewBinding.recyclerView.itemAnimator = null
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled when the view is destroyed; values are dropped if the
            // host is not a FollowerUserListActivity.
            viewModel.totalSize.collect {
                (activity as? FollowerUserListActivity)?.refreshTitle(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: String): FollowerUserListFragment {
            return FollowerUserListFragment().apply {
                arguments = Bundle().apply {
                    // The view model's saved state receives the uid under this key.
                    putString("__userId", uid)
                }
            }
        }
    }
}
