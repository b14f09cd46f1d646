/*
 * Shows a paged list of message cards for one category, using the adapter and view model supplied
 * to BasePagingFragment. The category given to newInstance is stored in the arguments and read
 * back on every resume to mark it read in MessageCenter. The adapter's category callback opens
 * CategoryMessageListActivity.
 */
package com.valrinor.hsmessage.view

import android.os.Bundle
import android.view.View
import com.talvario.android.common.savedStateViewModels
import androidx.paging.PagingDataAdapter
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsmessage.CategoryMessageListActivity
import com.valrinor.hsmessage.MessageCenter
import com.valrinor.hsmessage.adapter.MessageListPagerAdapter
import com.valrinor.hsmessage.model.MessageCardModel
import com.valrinor.hsmessage.viewmodel.MessageListViewModel
import com.talvario.android.common.toDp
import com.talvario.base.features.IRefreshable

class MessageListFragment : BasePagingFragment<MessageCardModel>(), IRefreshable {

    // 初始化ViewModel
    override val viewModel: MessageListViewModel by savedStateViewModels()

    /**
     * The null check on activity makes the callback do nothing when the fragment has no host
     * activity.
     */
    override val pagingAdapter: PagingDataAdapter<MessageCardModel, *> =
        MessageListPagerAdapter { category ->
            activity?.let { activity ->
                CategoryMessageListActivity.start(activity, category)
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(category: String) = MessageListFragment().apply {
            arguments = Bundle().apply {
                putString("category", category)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning here marks the category read again; without a
        // category argument nothing is marked.
        arguments?.getString("category")?.let {
            MessageCenter.readMessage(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.itemAnimator = null

        pagingAdapter.addOnPagesUpdatedListener(::onUpdate)
        // The 72dp bottom padding is added only when this fragment sits inside a MessageFragment.
        if (parentFragment != null && parentFragment is MessageFragment) {
            viewBinding.recyclerView.setPadding(0, 0, 0, 72.toDp())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pagingAdapter.removeOnPagesUpdatedListener(::onUpdate)
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.scrollToPosition(0)
    }

    override fun refresh() {
        viewBinding.smartRefreshLayout.autoRefresh()
    }

    // Page update listener; currently does nothing
    fun onUpdate() {}
}
