/*
 * Builds the community home screen: a horizontal hashtag strip, a pull-to-refresh layout, a
 * collapsible app bar, and a ViewPager2 of sub-flow pages whose tabs come from the view model's
 * state. The view model's communityUiStateFlow is collected twice for the view's lifetime. One
 * collector refreshes the hashtag list on every emission. The other rebuilds the pager adapter and
 * tab titles only when the sub-tab state changes. tabPagerAdapter is shared by the refresh
 * listener, the header drag callback and doScrollToTop, so all of them do nothing until the first
 * state arrives. onResume reloads stale flows and shows each one-time guide once.
 */
package com.valrinor.hscommunity.mvi.view

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HsBusinessPopWindowEvent
import com.allemex.businessimpl.common.utils.AnimUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.CustomBubbleAttachPopup
import com.allemex.businessimpl.widget.CustomPublishPopup
import com.google.android.material.appbar.AppBarLayout
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.FragmentCommunityBinding
import com.valrinor.hscommunity.mvi.view.adapter.CommunitySubPagerAdapter
import com.valrinor.hscommunity.mvi.view.adapter.HashTagListAdapter
import com.valrinor.hscommunity.mvi.view.state.CommunityFlowType
import com.valrinor.hsdesignapi.IHSDesignContestApi
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.base.KV
import com.talvario.base.components.BaseFragment
import com.talvario.base.features.IRefreshable
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.PageTrackHelper
import com.taobao.android.nav.Nav
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * The container callbacks lower down (finishRefresh, onSubFlowUpdate, onFilterExpand) are the
 * overrides of ICommunitySubFlowContainer; scrollToTop and refresh come from IRefreshable.
 */
class CommunityFragmentKt : BaseFragment(R.layout.fragment_community), IRefreshable,
                            ICommunitySubFlowContainer {
    companion object {
        /**
         * Each key is read in onResume with a default of true and written false on the first read,
         * so its guide appears only while the stored flag is missing or true.
         */
        private const val SHOW_ADD_DESIGN_GUIDE_KEY = "__COMMUNITY_ADD_DESIGN_GUIDE"
        private const val SHOW_SEARCH_USER_GUIDE_KEY = "__COMMUNITY_SEARCH_USER_GUIDE"
        private const val SHOW_RECOMMEND_USER_GUIDE_KEY = "__COMMUNITY_RECOMMEND_GUIDE"
    }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentCommunityBinding::class.java)

    val viewModel by viewModels<CommunityViewModel>()

    /**
     * Replaced by a new adapter each time subTabUiState changes, and null before the first
     * emission; every reader goes through a safe call or a safe cast.
     */
    var tabPagerAdapter: CommunitySubPagerAdapter? = null

    /**
     * A lazy property of the fragment, not of its view, so one adapter instance is reattached to
     * each new RecyclerView in onViewCreated.
     */
    val hashTagListAdapter by lazy {
        HashTagListAdapter()
    }

    /**
     * Reached from the publish popup's design option; returns silently when the fragment has no
     * activity, otherwise logs click_create and opens the design function selector with
     * "community" as its source.
     */
    fun publishByDesign() {
        val activity = activity ?: return
        AnalyticsUtils.getInstance().trackClickEvent("community_main", "click_create", null)
        val navController = (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi)
            .getRoomListNavController(activity)
        navController.navFunctionAggregation(
            DesignFunctionSelectorUtParams(
                "community"
            )
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageTrackHelper.trackFragmentPage(this, "community_main", "a21deg.b55933979")
        viewBinding.imgSearch.onClick {
            Nav.from(activity).toUri("talvario://m.talvario.com/search")
        }
        ImmersiveStatusBarUtils.applyImmersiveMargin(viewBinding.root)

        // 配置hashTagListRv
        viewBinding.recyclerview.apply {
            // Hashtags scroll sideways; itemAnimator is null so the lists submitted on each
            // emission swap in without item animations.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = hashTagListAdapter
            itemAnimator = null
        }
        // The layout is used only for pull-to-refresh: load-more and overscroll bounce are both
        // off.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setEnableOverScrollBounce(false)
        // A pull reloads hashtags and refreshes only the page now shown, and only if it is
        // IRefreshable; other pages keep their data. The spinner is stopped later through
        // finishRefresh.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.refreshHashTagList()
            (tabPagerAdapter?.getFragment(viewBinding.viewpager.currentItem) as? IRefreshable)?.refresh()
        }
        viewBinding.imgFeedback.onClick { v ->
            val profileApi = ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter
            profileApi.toFeedback(v.context)
            AnalyticsUtils.getInstance().trackClickEvent(
                "community_main",
                "feedback_click",
                mapOf("source_page" to "community_main")
            )

        }
        viewBinding.ivMyProfileDesignEntrance.onClick {
            viewBinding.tvCommunityAddDesignGuide.isVisible = false
            viewBinding.ivCommunityAddDesignGuideHorn.isVisible = false
            val activity = activity ?: return@onClick
            AnalyticsUtils.getInstance().trackClickEvent("community_main", "click_create", null)
            val navController = (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi)
                .getRoomListNavController(activity)
            navController.navFunctionAggregation(
                DesignFunctionSelectorUtParams(
                    "community"
                )
            )
        }
        // Publish button flow: hide the add-design guide, rotate the button 45° over 200 ms, then
        // swap in the close icon, re-enable the button and open the publish popup anchored to it.
        viewBinding.ivMyProfileDesignEntrance.setOnClickListener { v ->
            viewBinding.tvCommunityAddDesignGuide.isVisible = false
            viewBinding.ivCommunityAddDesignGuideHorn.isVisible = false
            //关闭点击事件，等动画结束再打开
            viewBinding.ivMyProfileDesignEntrance.isEnabled = false

            AnimUtils.rotateView(v, 45F, false, 200L) {
                viewBinding.ivMyProfileDesignEntranceClose.isVisible = true
                viewBinding.ivMyProfileDesignEntrance.isVisible = false
                //打开点击事件
                viewBinding.ivMyProfileDesignEntrance.isEnabled = true
                // isDestroyOnDismiss(true) means every click builds a fresh popup and callback
                // rather than reusing one.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .atView(viewBinding.ivMyProfileDesignEntrance)
                    .hasShadowBg(false)
                    .setPopupCallback(object : SimpleCallback() {
                        // Closing the popup by any path rotates the close icon the same 45° over
                        // 200 ms, then restores the original button.
                        override fun onDismiss(popupView: BasePopupView?) {
                            AnimUtils.rotateView(
                                viewBinding.ivMyProfileDesignEntranceClose,
                                45F,
                                false,
                                200L
                            ) {
                                //动画结束再显示
                                viewBinding.ivMyProfileDesignEntrance.isVisible = true
                                viewBinding.ivMyProfileDesignEntranceClose.isVisible = false

                                //打开点击事件
                                viewBinding.ivMyProfileDesignEntrance.isEnabled = true
                            }
                        }
                    }).asCustom(CustomPublishPopup(context!!).setOnCustomPublishClickListener {
                        // "TOOL_PUBLISH_BY_DESIGN" opens the design flow; every other key from the
                        // popup opens the contest flow.
                        if (it == "TOOL_PUBLISH_BY_DESIGN") {
                            publishByDesign()
                        } else {
                            publishByChallenge()
                        }
                    }).show()
            }

        }
        // Runs once after the app bar has been laid out; if the layout params' behavior is not an
        // AppBarLayout.Behavior the cast yields null and no drag callback is set.
        viewBinding.ablCommunity.doOnLayout {
            viewBinding.ablCommunity.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                (behavior as? AppBarLayout.Behavior)?.setDragCallback(object :
                                                                              AppBarLayout.Behavior.DragCallback() {
                    // The header can be dragged only when the current page is a
                    // CommunityPagerItemFragment that allows it; a null adapter or any other page
                    // type returns false.
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        val currentSubPagerItem =
                            tabPagerAdapter?.getFragment(viewBinding.viewpager.currentItem) as? CommunityPagerItemFragment
                        return currentSubPagerItem != null && currentSubPagerItem.canDragHeader()
                    }
                })
            }
        }
        // 监听communityUiStateFlow，更新hashTagListAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and restarts in the next onViewCreated.
            viewModel.communityUiStateFlow.collect { uiState ->
                //只有uiState中有数据时才显示RecyclerView，否则隐藏
                viewBinding.recyclerview.isVisible = uiState.hashTagItems.isNotEmpty()
                hashTagListAdapter.submitList(uiState.hashTagItems)
            }
        }
        // 监听SubTabManagerUiState, 更新TabLayout
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy compares subTabUiState by equality, so emissions that change
            // only hashtags do not rebuild the pager or reset the visible page.
            viewModel.communityUiStateFlow.distinctUntilChangedBy {
                it.subTabUiState
            }.collect { uiState ->
                // update tab layout
                tabPagerAdapter =
                    CommunitySubPagerAdapter(this@CommunityFragmentKt, uiState.subTabUiState)
                viewBinding.viewpager.adapter = tabPagerAdapter
                // Titles are produced one per sub-tab in list order; the when covers Feature,
                // Follow and New, each mapped to its string resource.
                viewBinding.tabLayout.setUpWithViewPager2(
                    viewBinding.viewpager,
                    uiState.subTabUiState.subTabItemUiStateList.map { subTabItemUiState ->
                        when (subTabItemUiState.flowType) {
                            CommunityFlowType.Feature -> stringRes(com.taobao.hsresource.R.string.community_tab_featured)
                            CommunityFlowType.Follow -> stringRes(com.taobao.hsresource.R.string.community_tab_following)
                            CommunityFlowType.New -> stringRes(com.taobao.hsresource.R.string.community_tab_new)
                        }
                    }.toTypedArray()
                )
                // The listener captures this emission's uiState; getOrNull ignores an index past
                // the list, and Feature clicks log nothing. It returns false for every click.
                viewBinding.tabLayout.setOnTabItemClickListener { index ->
                    val clickedTab = uiState.subTabUiState.subTabItemUiStateList.getOrNull(index)
                    clickedTab?.let { tab ->
                        when (tab.flowType) {
                            CommunityFlowType.Follow -> {
                                AnalyticsUtils.getInstance().trackClickEvent("community_main", "click_following", null)
                            }

                            CommunityFlowType.New -> {
                                AnalyticsUtils.getInstance().trackClickEvent("community_main", "click_new", null)
                            }

                            else -> {
                            }
                        }
                    }
                    false
                }
            }
        }
    }

    /**
     * Runs on every resume, including returns from pages opened here.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.let { window ->
            ImmersiveStatusBarUtils.setLightStatusBar(window, true)
        }
        // 距上次信息流更新超过1小时则刷新
        if (CommunityViewModel.lastFlowUpdateTime >= 0L
            && SystemClock.elapsedRealtime() - CommunityViewModel.lastFlowUpdateTime > TimeUnit.HOURS.toMillis(1L)
        ) {
            refresh()
        }
        // The flag is cleared before the guide is shown, so only the first resume shows it; later
        // resumes hide it explicitly.
        if (KV.getDefault().getBoolean(SHOW_ADD_DESIGN_GUIDE_KEY, true)) {
            KV.getDefault().putBoolean2(SHOW_ADD_DESIGN_GUIDE_KEY, false)
            viewBinding.tvCommunityAddDesignGuide.isVisible = true
            viewBinding.ivCommunityAddDesignGuideHorn.isVisible = true
        } else {
            viewBinding.tvCommunityAddDesignGuide.isVisible = false
            viewBinding.ivCommunityAddDesignGuideHorn.isVisible = false
        }
        if (KV.getDefault().getBoolean(SHOW_SEARCH_USER_GUIDE_KEY, true)) {
            KV.getDefault().putBoolean2(SHOW_SEARCH_USER_GUIDE_KEY, false)
            showPaintingGuide(viewBinding.imgSearch)
        }
        // Opens the recommended-users page on the first resume only, using the same clear-then-act
        // pattern as the guides above.
        if (KV.getDefault().getBoolean(SHOW_RECOMMEND_USER_GUIDE_KEY, true)) {
            KV.getDefault().putBoolean2(SHOW_RECOMMEND_USER_GUIDE_KEY, false)
            Nav.from(activity).toUri("talvario://m.talvario.com/recommendUsers")
        }
        // Posted on every resume, whether or not any guide was shown.
        HSBus.post(HsBusinessPopWindowEvent())
    }

    /**
     * Shows a text bubble with a 4 dp arrow, 2 dp below the given view; it is destroyed on
     * dismiss, so each call creates a new one.
     */
    fun showPaintingGuide(imgSupportPainting: View) {
        val pop = CustomBubbleAttachPopup(
            imgSupportPainting.context,
            stringRes(com.taobao.hsresource.R.string.search_keyword_toSearch)
        )
            .setArrowWidth(4.toDp())
            .setArrowHeight(4.toDp())
        XPopup.Builder(imgSupportPainting.context)
            .isDestroyOnDismiss(true)
            .atView(imgSupportPainting)
            .hasShadowBg(false)
            .offsetY(2.toDp())
            .asCustom(pop)
            .show()
    }

    /**
     * launchWhenStarted waits until the fragment is at least STARTED, so calls made while it is in
     * the background run on the next start.
     */
    override fun scrollToTop() {
        lifecycleScope.launchWhenStarted {
            doScrollToTop()
        }
    }

    /**
     * The header and current page are scrolled up first, then the refresh layout's auto refresh is
     * started, in one coroutine so the order holds.
     */
    override fun refresh() {
        lifecycleScope.launchWhenStarted {
            doScrollToTop()
            doRefresh()

        }
    }

    /**
     * Stops the indicator started by a pull or by doRefresh.
     */
    override fun finishRefresh() {
        viewBinding.refreshLayout.finishRefresh()
    }

    override fun onSubFlowUpdate() {
        viewModel.onCommunityFlowUpdate()
    }

    /**
     * Collapses the app bar with the default animation, deferred until STARTED like scrollToTop.
     */
    override fun onFilterExpand() {
        lifecycleScope.launchWhenStarted {
            viewBinding.ablCommunity.setExpanded(false)
        }
    }

    /**
     * Expands the header without animation, then asks the current page to scroll up if it is
     * IRefreshable.
     */
    fun doScrollToTop() {
        viewBinding.ablCommunity.setExpanded(true, false)
        (tabPagerAdapter?.getFragment(viewBinding.viewpager.currentItem) as? IRefreshable)?.scrollToTop()
    }

    fun doRefresh() {
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Reached from the publish popup's non-design option; returns when detached, otherwise opens
     * the contest submission selector through the contest API from ApiCenter.
     */
    fun publishByChallenge() {
        if (activity == null) {
            return
        }
        val nav = ApiCenter.get(IHSDesignContestApi::class.java).getContestListNavController(activity!!)
        nav.navSubmitContestSelector()
    }

}
