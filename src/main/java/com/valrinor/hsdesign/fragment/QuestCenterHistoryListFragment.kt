/*
 * Shows a paged history list of quest-center records on top of BasePagingFragment. It supplies a
 * saved-state view model and a paging adapter that is created on first access. After the view is
 * created, it turns off recycler item animations and installs an empty-state kit whose text is
 * replaced with the no-records string.
 */
package com.valrinor.hsdesign.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesign.adapter.QuestCenterHistoryListPagingAdapter
import com.valrinor.hsdesign.bean.QuestCenterHistoryUIState
import com.valrinor.hsdesign.model.HSQuestCenterHistoryListViewModel
import com.taobao.hsresource.R

class QuestCenterHistoryListFragment : BasePagingFragment<QuestCenterHistoryUIState>() {

    // Saved-state view model scoped to this fragment, created without an Application
    override val viewModel: HSQuestCenterHistoryListViewModel by createViewModelLazy(
        HSQuestCenterHistoryListViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Lazy, so each fragment instance gets one adapter, built when it is first read.
     */
    override val pagingAdapter: QuestCenterHistoryListPagingAdapter by lazy { QuestCenterHistoryListPagingAdapter() }

    companion object {
        @JvmStatic
        fun newInstance() = QuestCenterHistoryListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null animator, list updates appear without change animations.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.loadingView.setEmptyUIKit(object : HSEmptyKit() {
            override fun getView(context: Context?): View {
                return super.getView(context).apply {
                    // Applied each time the kit builds its view, after the base view has been
                    // inflated.
                    binding.text.setText(R.string.app_cions_norecords)
                }
            }
        })
    }
}
