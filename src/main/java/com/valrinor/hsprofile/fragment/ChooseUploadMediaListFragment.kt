/*
 * Shows a two-column waterfall paging list of design images that the user picks from for upload,
 * and opens a preview screen for finished items, acting on what that screen returns. Two view
 * models come from this fragment's own store: one holds the selection list, edit mode and image
 * polling, and the other runs per-item actions such as delete, video generation and marking an
 * item viewed. The arguments built by newInstance supply the design id, the preselected list and
 * the dark-mode flag. The fragment listens on the HSBus flow for adapter-refresh and publish-check
 * events, and posts count, status and publish events back onto it.
 */
package com.valrinor.hsprofile.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaChangeStatusEvent
import com.allemex.businessimpl.common.event.ChooseMediaCountEvent
import com.allemex.businessimpl.common.event.ChooseMediaChangeAdapterStatusEvent
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListSuggestData
import com.valrinor.hsdesignapi.model.MyHomeDesignUiState
import com.valrinor.hsdesignapi.model.toUiState
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hsprofile.activity.HSMediaPreviewActivity
import com.valrinor.hsprofile.adapter.ChooseUploadMediaListPagingAdapter
import com.valrinor.hsprofile.event.ImageListCanPublishCheckEvent
import com.valrinor.hsprofile.event.ImageListCanPublishEvent
import com.valrinor.hsprofile.model.ChooseUploadMediaFlViewModel
import com.valrinor.hsprofile.model.ChooseUploadMediaListViewModel
import com.talvario.android.common.layoutWaterfall
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class ChooseUploadMediaListFragment :
    BasePagingFragment<MyHomeDesignUiState>() {

    /**
     * Built with a saved-state factory over this fragment's arguments, so the view model's
     * saved-state handle starts with the same bundle keys.
     */
    override val viewModel: ChooseUploadMediaListViewModel by createViewModelLazy(
        ChooseUploadMediaListViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Uses the same store and factory as viewModel, but a different class, so it is a separate
     * instance with its own state.
     */
    val subFlowViewModel: ChooseUploadMediaFlViewModel by createViewModelLazy(
        ChooseUploadMediaFlViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )
    val thisActivity: FragmentActivity?
        get() {
            return activity
        }

    /**
     * The adapter receives lambdas rather than values, so each bind reads a fresh copy of the
     * selection and the current edit mode. Item clicks are routed to openImageDetail.
     */
    override val pagingAdapter: ChooseUploadMediaListPagingAdapter by lazy {
        ChooseUploadMediaListPagingAdapter({ viewModel.selectList.toList() },{
            openImageDetail(it)
        }, {
            viewModel.editMode
        }, arguments?.getBoolean("DARK_MODE") ?: false)
    }

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Starts as an empty string, but onViewCreated overwrites it with the argument, which may be
     * null.
     */
    var designId: String? = ""

    /**
     * Kept on the fragment instance, so a view recreated from the back stack does not add the
     * preselected items a second time. The savedInstanceState check handles recreation after state
     * was saved.
     */
    private var preselectRestored = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        designId = arguments?.getString("DESIGN_ID")

        // Preselected items are restored only on the first view creation and only when the list is
        // non-empty; otherwise no count event is posted.
        if (savedInstanceState == null && !preselectRestored) {
            preselectRestored = true
            // takeUnless drops a null or empty result. Each remaining item becomes a UI state with
            // a no-op callback and is appended to the selection.
            arguments?.getSerializableEx("MY_HOME_DESIGN_LIST", MyHomeDesignListSuggestData::class.java)?.result.takeUnless { it.isNullOrEmpty() }?.also {
                viewModel.selectList.addAll(it.map { it.toUiState { _, _ -> } })
                // Posts the selection size after the append.
                HSBus.post(ChooseMediaCountEvent(viewModel.selectList.size, 10))
            }
        }


        val darkMode = arguments?.getBoolean("DARK_MODE") ?: false
        if (darkMode) viewBinding.flRoot.setBackgroundColor(Color.parseColor("#FF1B1B1B"))
        else viewBinding.flRoot.setBackgroundColor(Color.WHITE)
        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            // With no item animator, no item animations run when the adapter is notified of
            // changes.
            setItemAnimator(null)
        }

        viewBinding.loadingView.apply {
            if (darkMode) setBackgroundColor(Color.parseColor("#FF1B1B1B"))
            else setBackgroundColor(Color.WHITE)
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.WhenNotCache
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<ChooseMediaChangeAdapterStatusEvent>()
                .collectLatest {
                    // Rebinds every row, so each row reads the selection and edit mode again
                    // through the adapter's lambdas.
                    pagingAdapter.notifyDataSetChanged()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Example: refresh going from Loading to NotLoading scrolls to the top once, while
            // later append loads leave refresh unchanged and do not scroll. A refresh that ends in
            // Error also scrolls, because it is no longer Loading.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh //Only if the refresh status changes
            }
                .filter {
                    it.refresh != LoadState.Loading //and the refresh is no longer loading
                }
                .collect {
                    viewBinding.recyclerView.scrollToPosition(0)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.onPagesUpdatedFlow.collectLatest {
                // Runs after every page update. With 19 items it rebinds everything, while with 20
                // or more it does nothing.
                if (pagingAdapter.itemCount < 20) {
                    //When the data is less than 20, continuous refresh
                    pagingAdapter.notifyDataSetChanged()
                }
            }
        }
        registerForActivityResult()

        viewLifecycleOwner.lifecycleScope.launch {
            // Polling is launched in the view lifecycle scope, so the coroutine is cancelled when
            // the view is destroyed.
            viewModel.enqueueImgListPolling()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<ImageListCanPublishCheckEvent>().collect {
                //Check whether there is any item that can be published
                if (pagingAdapter.snapshot().any {
                    // Nothing is posted when no loaded item has status 20.
                    it?.data?.status == 20
                    }) {
                    HSBus.post(ImageListCanPublishEvent())
                }

            }
        }

    }


    /**
     * Handles only results whose intent carries a "data" extra. It first posts a status event,
     * then parses the JSON and matches the parsed url against the loaded items. Code 101 deletes
     * the match and 104 starts video generation. Any other code, a failed parse, a null activity
     * or no matching url leaves the list unchanged.
     */
    fun registerForActivityResult() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val intent = result.data
            val resultCode = result.resultCode
            if (intent != null && intent.hasExtra("data")) {
                HSBus.post(ChooseMediaChangeStatusEvent(false))
                thisActivity?.also {
                    val pureMediaImageData = JSON.parseObject(
                        intent.getStringExtra("data"),
                        PureMediaImageData::class.java
                    ) ?: return@registerForActivityResult
                    pagingAdapter.snapshot()
                        .find { it?.data?.url == pureMediaImageData.url }?.also {
                            when (resultCode) {
                                101 -> {
                                    //Delete
                                    subFlowViewModel.deleteSingle(it.data) { viewModel.selectedValue }
                                }

                                104 -> {
                                    //Click to generate the video
                                    subFlowViewModel.videoGenerate(it.data)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Status 10 items only show the rendering toast. Otherwise the item is marked viewed and the
     * preview gets only status-20 items. Example: with statuses [20, 10, 20, 30], clicking the
     * third item gives a list of the first and third items and index 1.
     */
    fun openImageDetail(data: MyHomeDesignData) {
        if (data.status != 10) {
            //Jump to the details page
            subFlowViewModel.designImgViewed(data)
            val statusList = pagingAdapter.snapshot().filter { it?.data?.status == 20 }
            val dataList = statusList.map {
                PureMediaImageData(
                    it?.data?.type ?: 0,
                    it?.data?.url ?: "",
                    it?.data?.ratio ?: ""
                )
            }
            val index =
                statusList.map { it?.data }.indexOf(data)
            // A clicked item whose status is neither 10 nor 20 is not in the list, so nothing
            // opens, even though it was already marked viewed above.
            if (index == -1) return
            val intent =
                Intent(
                    context,
                    HSMediaPreviewActivity::class.java
                )
            intent.putExtra("MEDIA_LIST_STRING", PureMediaData(
                index,
                dataList
            ))
            intent.putExtra("designId", designId)
            intent.putExtra("toolVersion", arguments?.getString("toolVersion"))
            // Needs the launcher assigned in onViewCreated, otherwise the lateinit property
            // throws.
            activityResultLauncher.launch(intent)
        } else {
            HSToast.showShort(R.string.profile_design_work_status_rendering)
        }
    }

    companion object {
        /**
         * The design id is stored as a String through putSerializable, so getString in
         * onViewCreated reads it back.
         */
        fun newInstance(
            designId: String?,
            data: MyHomeDesignListSuggestData?,
            darkMode: Boolean?
        ): ChooseUploadMediaListFragment {
            val fragment = ChooseUploadMediaListFragment()
            val bundle = Bundle()
            bundle.putSerializable("DESIGN_ID", designId)
            bundle.putSerializable("MY_HOME_DESIGN_LIST", data)
            // DARK_MODE is written only when true. When the key is absent, getBoolean returns
            // false, which matches the light theme.
            if (darkMode == true) {
                bundle.putBoolean("DARK_MODE", darkMode)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
