package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.adapter.ClaimGiftsListPagingAdapter
import com.valrinor.hsprofile.event.ClaimChangeEvent
import com.valrinor.hsprofile.model.ClaimGiftsListViewModel
import com.valrinor.hsprofile.model.QueryGiftCfgUIState

/**
 * One tab of the referral gifts (memberships, renders or coins; arguments: "CLAIM_GIFTS_TYPE"):
 * tapping a gift asks for confirmation, and a confirmed claim goes out as ClaimChangeEvent, which
 * the gifts page exchanges and then reloads.
 */
class ClaimGiftsListFragment : BasePagingFragment<QueryGiftCfgUIState>() {

    companion object {
        @JvmStatic
        fun newInstance(type: String): ClaimGiftsListFragment {
            return ClaimGiftsListFragment().apply {
                arguments = Bundle().apply {
                    putString("CLAIM_GIFTS_TYPE", type)
                }
            }
        }
    }

    override val viewModel: ClaimGiftsListViewModel by createViewModelLazy(
        ClaimGiftsListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: ClaimGiftsListPagingAdapter by lazy { ClaimGiftsListPagingAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.itemAnimator = null
        // a row calls back once its own dialog is confirmed, and the gift is claimed
        pagingAdapter.clickCallBack = { item -> HSBus.post(ClaimChangeEvent(item)) }
    }

    fun refresh() {
        pagingAdapter.refresh()
    }
}
