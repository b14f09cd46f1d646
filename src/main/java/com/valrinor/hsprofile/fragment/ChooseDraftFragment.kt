/*
 * Shows the user's drafts as a paged two-column grid for picking one, and drives the visibility of
 * "create new design" buttons elsewhere through HSBus events. Tapping a draft whose toolVersion is
 * v3 to v6 opens the tool router's editMeta2Publish flow and then calls onClickCallBack. After the
 * first data submission, a delayed count check sets saveTime and readyShow. A SafeTimer task and a
 * scroll listener read that state, plus keepShow, to decide when to post show or hide events.
 * Callers create the fragment through newInstance so the callback is set before any click.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.MediaCreateNewDesignBtnEvent
import com.allemex.businessimpl.common.event.VideoCreateNewDesignBtnEvent
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.utils.SafeTimer
import com.allemex.businessimpl.constants.SchemeConstants
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.DraftSelectorPagingAdapter
import com.valrinor.hsprofile.model.ChooseDraftViewModel
import com.valrinor.hsprofile.utils.MyProfileGuider
import com.valrinor.hsprofile.widget.DesignWorkEmptyUIKit
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.openBrowser
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.base.utils.FragmentHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChooseDraftFragment : BasePagingFragment<DesignBean>() {

    /**
     * Last state passed to onScrollStateChanged; it stays -1 until the list first changes scroll
     * state.
     */
    private var rvScrollNewState: Int = -1

    /**
     * Null means clicks on supported drafts still route to the tool but nothing else is notified.
     */
    var onClickCallBack: ((DesignBean) -> Unit)? = null
    /**
     * The fragment arguments become the ViewModel's default saved state, so values such as
     * "source" reach it.
     */
    override val viewModel: ChooseDraftViewModel by createViewModelLazy(
        ChooseDraftViewModel::class,
        { viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Null when no ancestor implements IDesignWorkContainer; the loading view then falls back to
     * white.
     */
    private val designWorkContainer by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    override val pagingAdapter by lazy {
        DraftSelectorPagingAdapter {
            // Only these four exact strings react to a tap; a null or any other toolVersion makes
            // the click do nothing. A draft with a null id is passed as an empty string.
            if (it.toolVersion != null && ("v3" == it.toolVersion || "v4" == it.toolVersion || "v5" == it.toolVersion || "v6" == it.toolVersion)
            ) {
                (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).editMeta2Publish(
                    it.id ?: ""
                )
                onClickCallBack?.invoke(it)
            }

        }
    }

    /**
     * Set by the delayed first-data check. The timer waits TIME_LIMIT after it: for example,
     * saveTime 10000 means events start only once the clock passes 12000.
     */
    var saveTime: Long = 0

    var initExposureEvent = false

    //延迟配置 时间
    val TIME_LIMIT: Long = 2000 * 1

    //延迟配置 数量
    val COUNT_LIMIT = 20
    /**
     * Once true, every later idle scroll posts the exposure events, even after the list returns
     * near the top.
     */
    var keepShow = false

    // data回调判断条件
    var dataInit = false

    /**
     * Stays false unless the first submission left fewer than COUNT_LIMIT items; until then the
     * timer posts nothing.
     */
    var readyShow = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because the fragment can outlive its view, and a recreated view starts a fresh
        // exposure cycle.
        initExposureEvent = false
        viewBinding.recyclerView.run {
            layoutWaterfall(2)
            itemAnimator = null //取消动画修改删除
            // Runs on every view creation; it destroys the previous timer before adding a listener
            // to the new RecyclerView.
            scrollStateEven(this)
        }
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        // A list holding only 2 opens the web URL; any other list, including an empty one, opens
        // the design room's function aggregation.
        val sources = arguments?.getIntegerArrayList("source") ?: listOf()
        viewBinding.loadingView.run {
            setBackgroundColor(designWorkContainer?.backgroundColor ?: android.graphics.Color.WHITE)
            setEmptyUIKit(
                DesignWorkEmptyUIKit(
                    false,
                    false,
                    0,
                    getString(R.string.profile_main_design_work_empty_title),
                    getString(R.string.profile_main_design_work_empty_action)
                )
            )
            setEmptyListener {
                activity?.let { context ->
                    if (sources.size == 1 && (sources[0] == 2)) {//只有作品显示指向设计文件的短链
                        openBrowser(SchemeConstants.getWebUrl(), context)
                    } else {//只有设计稿显示指向工具首页的scheme
                        (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi)
                            .getRoomListNavController(context)
                            .navFunctionAggregation(DesignFunctionSelectorUtParams("publish_collect"))
                    }
                }
            }
        }


        // Load states are collected only while the view is at least STARTED; the second lambda
        // runs the profile guide check.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState({}, {
                    //构建新手引导
                    MyProfileGuider.getInstance().check()
                })
            }
        }
        // Acts only on the first submission; later submissions leave saveTime and readyShow
        // unchanged.
        submitDataCallBack = {
            if (dataInit == false) {
                dataInit = true
                lifecycleScope.launch {
                    delay(1000)
                    // For example, 15 items a second after the first submission arm readyShow,
                    // while 20 or more never do.
                    if (pagingAdapter.itemCount < COUNT_LIMIT) {
                        saveTime = System.currentTimeMillis()
                        readyShow = true
                    }
                }

            }
        }
    }

    fun refresh() {
        lifecycleScope.launch {
            pagingAdapter.refresh()
        }
    }

    companion object {
        fun newInstance(onClick: (DesignBean) -> Unit) = ChooseDraftFragment().apply {
            onClickCallBack = onClick
        }
    }

    var timer: SafeTimer? = null
    fun scrollStateEven(rv: RecyclerView) {
        timer?.destroy()
        timer = SafeTimer({
            // Comparing before the readyShow check keeps events from firing until TIME_LIMIT has
            // passed since the count check.
            if (System.currentTimeMillis() > saveTime + TIME_LIMIT) {
                if (readyShow) {
                    // An empty list additionally shows the media button; the video event is posted
                    // whenever readyShow holds.
                    if (pagingAdapter.itemCount == 0) {
                        HSBus.post(MediaCreateNewDesignBtnEvent(true))
                    }
                    HSBus.post(VideoCreateNewDesignBtnEvent(true))
                }
            }

        }, 200)
            .apply {
                start()
            }

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                rvScrollNewState = newState
                // Any drag or settle hides the video bubble immediately; showing it again waits
                // for the idle branch below.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动时隐藏气泡
                    HSBus.post(VideoCreateNewDesignBtnEvent(false))
                }
                try {
                    // Re-reads the layout 200 ms after the change, but uses the newState captured
                    // at the time of the change.
                    rv.postDelayed(
                        {
                            val layoutManager = rv.layoutManager
                            if (layoutManager is ExpandStaggeredManager) {
                                val itemRecycle = layoutManager.findFirstVisibleItemPositions(null)
                                // First visible position of the first span only.
                                val item = itemRecycle[0]
                                // The list must first reach position 10 while idle; after that,
                                // keepShow lets any idle state pass.
                                if (item >= 10 || keepShow) {
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        keepShow = true
                                        initExposureEvent = true
                                        if (pagingAdapter.itemCount == 0) {
                                            AnalyticsUtils.getInstance()
                                                .trackExposureEvent("choose_design", "empty_expose", null)
                                            HSBus.post(MediaCreateNewDesignBtnEvent(true))
                                        } else {
                                            AnalyticsUtils.getInstance()
                                                .trackExposureEvent("choose_design", "expose", null)
                                        }
                                        HSBus.post(VideoCreateNewDesignBtnEvent(true))
                                    }
                                }
                            }
                        }, 200
                    )
                } catch (_: Exception) {
                }

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The current timer is stopped when the fragment itself is destroyed, not when its view is.
        timer?.destroy()
    }
}
