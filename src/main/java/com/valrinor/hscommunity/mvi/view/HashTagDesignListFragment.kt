/*
 * Pages the current user's design works and, when one is tapped, publishes it under a hashtag,
 * then posts a bus event and reports back through callbacks. newInstance packs the profile uid, a
 * source list, the design type and the disabled hashtag id into the arguments, and the three view
 * models get those arguments as defaults through SavedStateViewModelFactory. Paging load-state
 * callbacks record lastStatus and show or hide the create entry through onShowCreate. onResume
 * replays the show for app designs. The two callbacks are set only by newInstance as plain fields,
 * not stored in the arguments.
 */
package com.valrinor.hscommunity.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HashTagPublishEvent
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.constants.SchemeConstants
import com.allemex.businessimpl.paging.HSLoadStateFooterNotMoreMsgAdapter
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel
import com.valrinor.hscommunity.model.HastTagDesignAppViewModel
import com.valrinor.hscommunity.mvi.view.adapter.HashTagDesignSelectorPagingAdapter
import com.valrinor.hsprofile.model.ProfileDesignWorkViewModelKt
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofile.widget.DesignWorkEmptyUIKit
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.openBrowser
import com.talvario.base.utils.ActivityHelper
import com.talvario.base.utils.FragmentHelper
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import kotlinx.coroutines.launch

class HashTagDesignListFragment :
    BasePagingFragment<UserDesignItemUiState>() {

    companion object {
        fun newInstance(
            designType: String, disableHashTagId: String,
            onDesignClick: () -> Unit,
            onShowCreate: (Boolean) -> Unit
        ): HashTagDesignListFragment {
            val bundle = Bundle()
            bundle.putString(
                "uid",
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
            )
            // Only the exact string "DESIGN_TYPE_WEB" gives source [2]; any other value, such as
            // "DESIGN_TYPE_APP", gives [4].
            if ("DESIGN_TYPE_WEB" == designType) {
                bundle.putIntegerArrayList("source", arrayListOf(2))
            } else {
                bundle.putIntegerArrayList("source", arrayListOf(4))
            }
            bundle.putString("DESIGN_TYPE", designType)
            bundle.putString("disableHashTagId", disableHashTagId)

            val fragment = HashTagDesignListFragment()
            fragment.onDesignClick = onDesignClick
            fragment.onShowCreate = onShowCreate
            fragment.arguments = bundle
            return fragment
        }
    }

    var onDesignClick: (() -> Unit)? = null
    var onShowCreate: ((Boolean) -> Unit)? = null
    /**
     * Stays false until onViewCreated reads DESIGN_TYPE from the arguments.
     */
    private var isWeb: Boolean = false

    /**
     * Scoped to this fragment's own store, with the arguments passed as default state so the
     * paging view model can read uid and source.
     */
    override val viewModel: ProfileDesignWorkViewModelKt by createViewModelLazy(
        ProfileDesignWorkViewModelKt::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    private val hastTagDesignAppViewModel: HastTagDesignAppViewModel by createViewModelLazy(
        HastTagDesignAppViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )
    private val hashTagDesignWebEditViewModel: HashTagDesignWebEditViewModel by createViewModelLazy(
        HashTagDesignWebEditViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Name of the last load-state callback that ran; empty until the first one fires, and onResume
     * compares against it.
     */
    private var lastStatus: String = ""

    /**
     * Resolved once, on first use, to the nearest ancestor implementing IDesignWorkContainer; null
     * if there is none, so the reset calls are skipped.
     */
    private val designWorkContainer: IDesignWorkContainer? by lazy {
        FragmentHelper.findAncestor(
            this,
            IDesignWorkContainer::class.java
        )
    }

    override val pagingAdapter: HashTagDesignSelectorPagingAdapter by lazy {
        HashTagDesignSelectorPagingAdapter {
            // The click handler receives the tapped item as it. The coroutine runs in the view's
            // lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val bundle = arguments ?: return@launch
                try {
                    HSLoadingDialog.show()
                    // Only the exact value "DESIGN_TYPE_APP" uses the app view model; every other
                    // type goes through the web edit view model. A missing disableHashTagId
                    // becomes "".
                    if (bundle.getString("DESIGN_TYPE") == "DESIGN_TYPE_APP") {
                        hastTagDesignAppViewModel.loadInfo(it.id)
                        hastTagDesignAppViewModel.edit(bundle.getString("disableHashTagId") ?: "")
                    } else {
                        hashTagDesignWebEditViewModel.loadInfo(it.id)
                        hashTagDesignWebEditViewModel.edit(bundle.getString("disableHashTagId") ?: "")
                    }
                    // The event, the onDesignClick callback and the success toast run only if both
                    // loadInfo and edit return without throwing.
                    HSBus.post(
                        HashTagPublishEvent()
                    )
                    onDesignClick?.invoke()
                    HSToast.showShort(R.string.tool_publish_success)
                } catch (throwable: Exception) {
                    HSToast.showShort(R.string.common_error_server_wrong_try_again)
                } finally {
                    HSLoadingDialog.hide()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-shows the create entry for app designs after a resume. If the last state was
        // "onError" or "onEmpty", or nothing has loaded yet, it is left as it is.
        if (!isWeb && (lastStatus == "onLoading" || lastStatus == "onNotLoading")) {
            onShowCreate?.invoke(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            isWeb = it.getString("DESIGN_TYPE") == "DESIGN_TYPE_WEB"
        }

        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        // Only app designs get the no-more-data footer wrapped around the paging adapter. This
        // method sets no adapter for the web list.
        if (!isWeb) {
            viewBinding.recyclerView.adapter = pagingAdapter.withLoadStateFooter(
                HSLoadStateFooterNotMoreMsgAdapter(pagingAdapter::retry)
            )
        }

        viewBinding.loadingView.run {
            setEmptyUIKit(
                DesignWorkEmptyUIKit(true, isWeb, 0, "", "")
            )
            // Runs only while an activity is attached. Web opens the web URL in a browser, app
            // navigates to the room selector, and both then call onDesignClick.
            setEmptyListener {
                activity?.let {
                    if (isWeb) {
                        openBrowser(
                            SchemeConstants.getWebUrl(),
                            it
                        )
                    } else {
                        Nav.from(ActivityHelper.getCurrentActivity())
                            .toUri("talvario://m.talvario.com/roomSelector")
                    }
                    onDesignClick?.invoke()
                }
            }
        }

        // Track the paging load state to decide whether the create entry is shown
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // callbacks below fire again after each start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading and not-loading show the create entry only for app designs. Error and
                // empty hide it for both types and reset the ancestor container.
                pagingAdapter.collectLoadState(
                    onLoading = {
                        lastStatus = "onLoading"
                        if (!isWeb) {
                            onShowCreate?.invoke(true)
                        }
                    },
                    onNotLoading = {
                        lastStatus = "onNotLoading"
                        if (!isWeb) {
                            onShowCreate?.invoke(true)
                        }
                    },
                    onError = {
                        lastStatus = "onError"
                        designWorkContainer?.reset()

                        onShowCreate?.invoke(false)
                    },
                    onEmpty = {
                        lastStatus = "onEmpty"

                        // Only makes sure the view model has been created
                        viewModel
                        designWorkContainer?.reset()

                        onShowCreate?.invoke(false)
                    }
                )
            }
        }
    }

}
