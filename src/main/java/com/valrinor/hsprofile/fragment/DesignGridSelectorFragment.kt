/*
 * Shows a two-column paged grid of the user's designs for picking one as the base of a video, and
 * controls when a "create new design" button is shown through events posted on HSBus. The
 * arguments built by newInstance feed the view model factory, and the adapter's click handler
 * sends the chosen design to a render page and then finishes the current activity. A SafeTimer and
 * a scroll listener share the fields readyShow, saveTime and keepShow to decide whether to post a
 * show or hide event. Analytics events mark the start of loading, its end and each pick.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.VideoCreateNewDesignBtnEvent
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.utils.SafeTimer
import com.allemex.businessimpl.constants.SchemeConstants
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.valrinor.hsprofile.adapter.DesignVideoTemplateGridSelectorPagingAdapter
import com.valrinor.hsprofile.model.ProfileDesignWorkViewModelKt
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofile.utils.MyProfileGuider
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.openBrowser
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DesignGridSelectorFragment :
    BasePagingFragment<UserDesignItemUiState>() {
    companion object {
        /**
         * Builds the arguments read by the view model: the current profile uid (an empty string
         * when there is none), a source list holding only 4, and videoScene set to true.
         */
        fun newInstance(): DesignGridSelectorFragment {
            val args = Bundle().apply {
                val uidHelper =
                    ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                val uid = uidHelper.myProfileUid
                putString("uid", uid ?: "")

                putIntegerArrayList("source", arrayListOf(4))
                putBoolean("videoScene", true)
            }
            return DesignGridSelectorFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The fragment arguments go to SavedStateViewModelFactory as default state, so the view model
     * sees the uid, source and videoScene values set in newInstance.
     */
    override val viewModel: ProfileDesignWorkViewModelKt by createViewModelLazy(
        ProfileDesignWorkViewModelKt::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: DesignVideoTemplateGridSelectorPagingAdapter by lazy {
        // Each click logs a choose_design event and forwards the picked design's image id, image
        // url, design id and version to the render flow.
        DesignVideoTemplateGridSelectorPagingAdapter { it ->
            // UT-埋点
            AnalyticsUtils.getInstance().trackClickEvent(
                "choose_design", "click", mapOf(
                    "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                    "app_version" to AppPackageInfo.getAppVersion(),
                    "source_page" to NavUtils.getKeyValueCompatData(
                        NavUtils.mergeExtrasAndData(requireActivity().intent),
                        "source_page",
                        ""
                    )
                )
            )

            // The template code is read from the host activity's intent extras and data, with an
            // empty string when it is absent, and it decides which render page opens.
            val videoTemplateCode = NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(requireActivity().intent),
                "videoTemplateCode",
                ""
            )
            val extras = Bundle()
            extras.putString("imgId", it.imageId)
            extras.putString("imgUrl", it.image)
            extras.putString("designId", it.id)
            extras.putString("designVersion", it.designVersion)
            extras.putString("videoTemplateCode", videoTemplateCode)
            // A non-empty template code opens renderSetSimple; an empty one opens renderView. Both
            // receive the same extras.
            if (!TextUtils.isEmpty(videoTemplateCode)) {
                Nav.from(context)
                    .withExtras(extras)
                    .toUri("talvario://m.talvario.com/renderSetSimple")
            } else {
                Nav.from(context)
                    .withExtras(extras)
                    .toUri("talvario://m.talvario.com/renderView")
            }
            //跳转到渲染时， 直接finish自己
            ActivityHelper.getCurrentActivity()?.finish()
        }
    }

    /**
     * Holds the analytics parameters shared by the loading start and end events; requireActivity
     * makes it throw if the fragment is not attached.
     */
    fun getUtCommonMap(): Map<String, String?> {
        return mapOf(
            "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
            "app_version" to AppPackageInfo.getAppVersion(),
            "source_page" to NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(
                    requireActivity().intent
                ),
                "source_page",
                ""
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        // Lays the list out in two staggered columns, which the scroll listener's
        // ExpandStaggeredManager check relies on.
        recyclerView.layoutWaterfall(2)
        recyclerView.itemAnimator = null
        // Starts the button timer and the scroll listener before any data arrives.
        scrollStateEven(recyclerView)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        val pageFrom = arguments?.getIntegerArrayList("source") ?: emptyList()
        // The empty-state action opens the web page only when the source list is exactly [2]. With
        // the [4] that newInstance sets, it opens the function aggregation page instead.
        viewBinding.loadingView.setEmptyListener {
            activity?.let { currentActivity ->
                if (pageFrom.size == 1 &&
                    pageFrom[0] == 2
                ) {
                    openBrowser(SchemeConstants.getWebUrl(), currentActivity)
                } else {
                    (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi)
                        .getRoomListNavController(currentActivity)
                        .navFunctionAggregation(
                            DesignFunctionSelectorUtParams("profile")
                        )
                }
            }
        }
        // Collects the adapter's load states only while the view is at least STARTED, and calls
        // the profile guider check from the second callback.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState(
                    {},
                    {
                        MyProfileGuider.getInstance().check()
                    })
            }
        }

        //UT-记录数据开始加载时间
        AnalyticsUtils.getInstance().trackClickEvent(
            "choose_design",
            "design_loading_start_time",
            getUtCommonMap()
        )
        // The dataInit flag makes this block run only on the first data submission, so the
        // end-time event and the readiness check happen once per fragment instance.
        submitDataCallBack = {
            if (!dataInit) {
                dataInit = true
                //UT-记录数据加载完成时间
                AnalyticsUtils.getInstance().trackClickEvent(
                    "choose_design",
                    "design_loading_end_time",
                    getUtCommonMap()
                )
                // After a one-second delay, a list with fewer than 20 items arms the button. For
                // example, 12 items submitted at t0 set saveTime to about t0+1000, and the timer
                // can post the show event from about t0+3000 on. A list of 20 or more items leaves
                // readyShow false, so the button then depends on scrolling.
                lifecycleScope.launch {
                    delay(1000)
                    if (pagingAdapter.itemCount < COUNT_LIMIT) {
                        saveTime = System.currentTimeMillis()
                        readyShow = true
                    }
                }
            }
        }
    }

    private var timer: SafeTimer? = null

    /**
     * Becomes true on the first submitDataCallBack and stays true in this code.
     */
    var dataInit = false

    /**
     * Once the user has come to rest at item 10 or later, this stays true, so any later idle state
     * shows the button again even near the top.
     */
    var keepShow = false

    /**
     * The time from which the two-second TIME_LIMIT is measured; it is set when readyShow is
     * armed.
     */
    private var saveTime = 0L

    /**
     * 从上一次数据操作开始，过了规定时间 显示新建按钮
     */
    var readyShow = false

    /**
     * 指定时间限制
     */
    private val TIME_LIMIT = 2 * 1000L

    /**
     * item数量少于该值时准备显示按钮
     */
    private val COUNT_LIMIT = 20
    
    /**
     * RV的滑动状态
     */
    private var rvScrollNewState = -1


    /**
     * 滚动事件
     * 更新设置-开始创作
     * 1.满足时间限制
     * 2.item数量小于某个值，直接开启首位开启按钮
     */
    fun scrollStateEven(rv: RecyclerView) {
        // Destroys any earlier timer so that a recreated view does not leave two timers posting
        // events.
        timer?.destroy()
        timer = SafeTimer(
            {
                val currentTime = System.currentTimeMillis()
                // Shows the button only when the readiness check has armed readyShow and more than
                // TIME_LIMIT milliseconds have passed since saveTime.
                if (currentTime > saveTime + TIME_LIMIT && readyShow) {
                    //显示
                    HSBus.post(VideoCreateNewDesignBtnEvent(true))
                }
            }, 200L
        ).apply { start() }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                rvScrollNewState = newState
                // Any dragging or settling hides the button at once.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    HSBus.post(VideoCreateNewDesignBtnEvent(false))
                }
                try {
                    val layoutManager = rv.layoutManager
                    if (layoutManager is ExpandStaggeredManager) {
                        // Reads the first visible position of the first column only; the null
                        // argument lets the layout manager allocate the array.
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPositions(null)[0]
                        if (firstVisibleItemPosition >= 10 || (keepShow)) {
                            // The button comes back only when scrolling stops, and that stop also
                            // turns keepShow on.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                keepShow = true
                                HSBus.post(VideoCreateNewDesignBtnEvent(true))
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer belongs to the fragment, not the view, so the current one is stopped here.
        timer?.destroy()
    }
}
