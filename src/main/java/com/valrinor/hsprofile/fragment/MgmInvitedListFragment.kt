/*
 * Shows a paged list of invited users, keyed by the uid that newInstance stores under "__userId"
 * in arguments. Those arguments become the ViewModel's default saved state through
 * SavedStateViewModelFactory. After the view is created, the fragment turns off item animations
 * and installs an empty-state UI. It then collects the ViewModel's page size for the lifetime of
 * the view, keeping the latest non-negative value in onePageSize and passing it to
 * onePageSizeListener.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.adapter.MgmUserListPagingAdapter
import com.valrinor.hsprofile.model.MgmInvitedListViewModel
import com.valrinor.hsprofile.model.MgmUserItemUiState
import com.valrinor.hsprofile.widget.MgmListEmptyUIKit
import kotlinx.coroutines.launch

/**
 * description :MGM好友邀请列表
 */
class MgmInvitedListFragment : BasePagingFragment<MgmUserItemUiState>() {
    companion object {
        @JvmStatic
        fun newInstance(uid: String): MgmInvitedListFragment {
            return MgmInvitedListFragment().apply {
                arguments = Bundle().apply {
                    putString("__userId", uid)
                }
            }

        }
    }

    // ViewModel 使用 SavedStateViewModelFactory，以 arguments 作为默认参数
    override val viewModel: MgmInvitedListViewModel by createViewModelLazy(
        MgmInvitedListViewModel::class,
        { this@MgmInvitedListFragment.viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory(null, this@MgmInvitedListFragment, this@MgmInvitedListFragment.arguments)
        }
    )
    /**
     * Built lazily on first access, then reused for every later read of pagingAdapter.
     */
    private val adapter by lazy {
        MgmUserListPagingAdapter()
    }

    override val pagingAdapter: MgmUserListPagingAdapter
        get() = adapter

    /**
     * Holds 0 until the first non-negative page size arrives.
     */
    var onePageSize: Int = 0

    /**
     * Set this before the view is created to catch the first accepted value.
     */
    var onePageSizeListener: ((size: Int) -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no animator, list changes apply without add, remove or change animations.
        viewBinding.recyclerView.itemAnimator = null

        //设置加载状态UI
        viewBinding.loadingView.apply {
            this.setEmptyUIKit(MgmListEmptyUIKit())
        }

        //返回每页pageSize数量
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onePageSize.collect {
                // Negative values are skipped, so the field and listener keep the previous value;
                // emissions -1 then 20 set onePageSize to 20 and call the listener once.
                if (it>=0){
                    onePageSize = it
                    onePageSizeListener?.invoke(it)
                }
            }
        }
    }
}
