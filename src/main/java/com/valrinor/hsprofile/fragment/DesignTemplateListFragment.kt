/*
 * Shows a paged list of design templates inside an optional ancestor design-work container.
 * Tapping a template logs a click event and forwards the template's image and design fields, plus
 * any videoTemplateCode from the launching intent, to one of two render routes. It then finishes
 * the current activity. Two load-state collectors keep the container in sync: one resets it and
 * ends its refresh when the refresh state settles, and the other runs the profile guider check and
 * container resets. The empty view's action opens the design-room function selector.
 */
package com.valrinor.hsprofile.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.valrinor.hsprofile.adapter.DesignVideoTemplateSelectorPagingAdapter
import com.valrinor.hsprofile.model.DesignTemplateWorkViewModel
import com.valrinor.hsprofile.model.VideoImageTplData
import com.valrinor.hsprofile.utils.MyProfileGuider
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.utils.ActivityHelper
import com.talvario.base.utils.FragmentHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class DesignTemplateListFragment : BasePagingFragment<VideoImageTplData>() {

    companion object {
        /**
         * The arguments bundle is empty, but it is still passed to the SavedStateViewModelFactory
         * below as default arguments.
         */
        fun newInstance(): DesignTemplateListFragment {
            return DesignTemplateListFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Scoped to this fragment's own viewModelStore, so each fragment instance gets a separate view
     * model.
     */
    override val viewModel: DesignTemplateWorkViewModel by createViewModelLazy(
        DesignTemplateWorkViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: DesignVideoTemplateSelectorPagingAdapter by lazy {
        DesignVideoTemplateSelectorPagingAdapter {
            //埋点
            AnalyticsUtils.getInstance().trackClickEvent("choose_design", "click", mapOf(
                "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                "app_version" to AppPackageInfo.getAppVersion(),
                "source_page" to NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(this.requireActivity().intent), "source_page", ""))
            )
            // Read from the merged extras and data of the hosting activity's intent, with an empty
            // string when the key is absent.
            val videoTemplateCode = NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(this.requireActivity().intent), "videoTemplateCode", "")
            val bundle = Bundle().apply {
                putString("imgId",it.imgId)
                putString("imgUrl",it.imgUrl)
                putString("designId",it.designId)
                putString("designVersion",it.designVersion)
                putString("videoTemplateCode", videoTemplateCode)
            }
            // An empty code routes to renderView and any non-empty code routes to renderSetSimple;
            // both routes receive the same bundle.
            if (TextUtils.isEmpty(videoTemplateCode)) {
                Nav
                    .from(context)
                    .withExtras(bundle)
                    .toUri("talvario://m.talvario.com/renderView")
            } else {
                Nav
                    .from(context)
                    .withExtras(bundle)
                    .toUri("talvario://m.talvario.com/renderSetSimple")
            }
            // Finishes whichever activity is current at this moment, which is looked up separately
            // from requireActivity().
            ActivityHelper.getCurrentActivity()?.finish()
        }
    }
    /**
     * Null when no ancestor implements IDesignWorkContainer; every use below is null-safe, so the
     * fragment still runs without one.
     */
    val designWorkContainer by lazy { FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy drops emissions where only the append or prepend state
            // changed, and the filter skips Loading. So Loading followed by NotLoading triggers
            // one reset and finishRefresh, while a repeated NotLoading triggers none. This
            // collector lives until the view is destroyed.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    designWorkContainer?.reset()
                    designWorkContainer?.finishRefresh()
                }
        }

        // Disables the pull gesture on this fragment's own layout.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        val emptyView = viewBinding.loadingView
        // Falls back to white when there is no container.
        emptyView.setBackgroundColor(designWorkContainer?.getBackgroundColor() ?: Color.WHITE)
        emptyView.setEmptyUIKit(CommonWidgetManager.getEmptyUIKit())
        // Runs only while the fragment is attached to an activity and opens the function
        // aggregation with the source "profile".
        emptyView.setEmptyListener {
            activity?.let { act ->
                (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi).getRoomListNavController(act)
                    .navFunctionAggregation(DesignFunctionSelectorUtParams("profile"))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Restarts collection each time the view reaches STARTED and cancels it when the view
            // stops.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The callbacks are positional, so their order decides which load state triggers
                // the guider check and which triggers a container reset.
                pagingAdapter.collectLoadState(
                    { },
                    { MyProfileGuider.getInstance().check() },
                    { designWorkContainer?.reset() },
                    { designWorkContainer?.reset() }
                )
            }
        }
    }
}
