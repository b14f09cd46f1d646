/*
 * Shows a two-column waterfall paging list of design images and keeps the chosen ones in the view
 * model's selectList. The fragment is built through newInstance, whose arguments seed both the
 * view model's saved state and, once, the initial selection. Every change to the selection is
 * posted on HSBus as a ChooseMediaCountEvent with its size and a limit of 10. The adapter's item
 * callback opens HSPreviewActivity through a result launcher, and a returned "data" extra removes
 * the matching item from the selection.
 */
package com.valrinor.hstoolv2.publish.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaCountEvent
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListSuggestData
import com.valrinor.hsdesignapi.model.MyHomeDesignUiState
import com.valrinor.hsdesignapi.model.toUiState
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hstoolv2.activity.HSPreviewActivity
import com.valrinor.hstoolv2.publish.adapter.ChooseMediaListPagingAdapter
import com.valrinor.hstoolv2.publish.viewmodel.ChooseMediaListViewModel
import com.talvario.android.common.layoutWaterfall
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChooseMediaListFragment : BasePagingFragment<MyHomeDesignUiState>() {

    companion object {
        /**
         * Both values go in as Serializable under the keys read back in onViewCreated; designId is
         * read there with getString, which works because a String is stored.
         */
        fun newInstance(designId: String?, data: MyHomeDesignListSuggestData?): ChooseMediaListFragment {
            val m = ChooseMediaListFragment()
            m.arguments = Bundle().apply {
                putSerializable("DESIGN_ID", designId)
                putSerializable("MY_HOME_DESIGN_LIST", data)
            }
            return m
        }
    }

    /**
     * Passing this.arguments as default state lets the view model read the same keys from its
     * SavedStateHandle.
     */
    override val viewModel: ChooseMediaListViewModel by createViewModelLazy(
        ChooseMediaListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, this.arguments) }
    )

    override val pagingAdapter by lazy {
        ChooseMediaListPagingAdapter({
            // Hands the adapter a fresh copy of the selection on each call, so the adapter never
            // holds the live mutable list.
            viewModel.selectList.toList()
        }) {
            openImageDetail(it)
        }
    }


    /**
     * Assigned in registerForActivityResult during onViewCreated; calling openImageDetail before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>


    var designId: String? = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        designId = arguments?.getString("DESIGN_ID")
        arguments?.getSerializableEx("MY_HOME_DESIGN_LIST", MyHomeDesignListSuggestData::class.java)?.apply {
            result?.let {
                if (it.isNotEmpty()) {
                    // Items are converted with a callback that does nothing.
                    viewModel.selectList.addAll(it.map { it.toUiState { _, _ -> } })
                    HSBus.post(ChooseMediaCountEvent(viewModel.selectList.size, 10))
                    // Removing the key after seeding means a later onViewCreated on the same
                    // fragment does not add the same items again.
                    this@ChooseMediaListFragment.arguments?.remove("MY_HOME_DESIGN_LIST")
                }
            }
        }

        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            itemAnimator = null
        }

        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            itemAnimator = null
        }

        viewBinding.loadingView.apply {
            setBackgroundColor(0xFFF2F2F2.toInt())
            bindToPagingLoadStates(viewLifecycleOwner.lifecycleScope, pagingAdapter, LoadingShowStrategy.WhenNotCache)
        }

        // Scroll back to the top each time a refresh has finished loading
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy emits only when the refresh state changes, and the filter
            // drops Loading, so a refresh going Loading to NotLoading scrolls once, while
            // append-only changes never scroll.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    viewBinding.recyclerView.scrollToPosition(0)
                }
        }

        registerForActivityResult()
    }

    fun registerForActivityResult() {
        activityResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult.data?.takeIf {
                it.hasExtra("data")
            }?.run {
                // A missing or unparsable payload that yields null ends the callback without
                // touching the selection.
                val data = JSON.parseObject(getStringExtra("data"), PureMediaImageData::class.java) ?: return@registerForActivityResult
                // Items are matched by url; only the first match is removed, and nothing is posted
                // when none matches.
                viewModel.selectList.find {
                    it.data.url == data.url
                }?.let { item ->
                    viewModel.selectList.remove(item)
                    HSBus.post(ChooseMediaCountEvent(viewModel.selectList.size, 10))
                }
                return@registerForActivityResult
            }

        }
    }

    fun openImageDetail(srcData: MyHomeDesignData) {
        // Wraps the single item at index 0, defaulting a null type to 1 and a null url or ratio to
        // an empty string.
        val mediaData = PureMediaData(0, listOf(PureMediaImageData(srcData.type ?: 1, srcData.url ?: "", srcData.ratio
            ?: "")))
        val intent = Intent(activity, HSPreviewActivity::class.java)
        intent.putExtra("MEDIA_LIST_STRING", mediaData)
        intent.putExtra("IS_DEL_MODE", false)
        activityResultLauncher.launch(intent)

    }
}
