/*
 * A vertical header view that inflates a layout of design entry tiles, rounds their corners and
 * sends each tile's click to a different design route. Building the view starts loading the AI
 * page address into the view model, for later use by the AI designer tile. bindData starts a
 * coroutine that waits 300 ms and fetches an app config to set newV1Switch. It then either shows
 * the old-function block at once or waits for the user profile to decide. The click handlers read
 * newV1Switch when tapped, so the shoot tile's route depends on whether the config has arrived.
 */
package com.valrinor.hsdesign.widget

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.activity.HsDesignExActivity
import com.valrinor.hsdesign.databinding.LayoutDesignHeaderBinding
import com.valrinor.hsdesign.mvi.data.request.AppConfigRequest
import com.valrinor.hsdesign.mvi.view.state.DesignFunctionHeaderUiState
import com.valrinor.hsdesign.mvi.view.viewmodel.DesignFunctionHeaderViewModel
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hsdesignapi.model.AppConfigResponse
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.ext.myProfileModelFlow
import com.valrinor.hsprofileapi.model.UserProfileModel
import com.valrinor.hstoolapi.AiAgentInitParams
import com.valrinor.hstoolapi.HsToolBridge
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolv2.activity.AiCreditsActivity
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.carousel.StackCarousel
import com.talvario.utils.DimensionUtil
import com.talvario.utils.ImageUtils
import com.talvario.utils.MainThreadUtils
import com.taobao.uikit.extend.feature.view.TUrlImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DesignFunctionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView during construction, before anything else reads it.
     */
    lateinit var binding: LayoutDesignHeaderBinding

    /**
     * When true, the AI designer tile opens HsDesignExActivity with no transition instead of the
     * credits flow.
     */
    private var DEBUG_MODE = false
    /**
     * Set to true after the 300 ms delay in bindData; the profile collector checks it before
     * showing the old block.
     */
    private var isInit = false
    /**
     * Owned by this view; its aigcPageUrl is filled by the initAigcPageUrl call launched in
     * initView.
     */
    private val designViewModel = DesignFunctionHeaderViewModel()
    /**
     * Defaults to true, is overwritten by the config response, and is reset to true on any config
     * failure; read by setV1Show and the shoot tile's click.
     */
    private var newV1Switch = true

    /**
     * initView runs first so that binding exists before anything else uses it.
     */
    init {
        initView()
        initAttr(context, attrs)
    }

    fun initAttr(context: Context, attrs: AttributeSet?) {}

    fun initView() {
        orientation = VERTICAL
        // Passing this as parent attaches the inflated children directly to this LinearLayout,
        // stacked vertically by the orientation set above.
        binding = LayoutDesignHeaderBinding.inflate(LayoutInflater.from(context), this)
        // 圆角裁剪
        val outlineProvider = object : ViewOutlineProvider() {
            // Called with the view's current size, so the 6 dp corner radius, converted to pixels,
            // follows any relayout.
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, DimensionUtil.dip2px(6f).toFloat())
            }
        }
        // One provider is shared by all four tiles; clipToOutline makes the rounded outline
        // actually clip the content.
        binding.flQuickStart.let {
            it.clipToOutline = true
            it.outlineProvider = outlineProvider
        }
        binding.flToolV1.let {
            it.clipToOutline = true
            it.outlineProvider = outlineProvider
        }
        binding.flAiDesigner.let {
            it.clipToOutline = true
            it.outlineProvider = outlineProvider
        }

        binding.tvToolV1Title.setText(com.taobao.hsresource.R.string.design_func_tool_v1_photo_title)

        binding.flToolV1AR.let {
            it.clipToOutline = true
            it.outlineProvider = outlineProvider
        }

        // 提前加载 AI 设计页面地址
        appScope.launch {
            // Runs in appScope, not the view's lifecycle, so the load goes on after the view
            // detaches.
            designViewModel.initAigcPageUrl()
        }
    }

    /**
     *  是否展示旧文案
     */
    private fun setV1Show(isShow: Boolean) {
        // isShow drives the old block and the quick-start text, while tvNew follows newV1Switch on
        // its own.
        binding.oldFunc.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvNew.visibility = if (!newV1Switch) View.GONE else View.VISIBLE
        binding.tvQuickStart.setText(
            if (isShow) com.taobao.hsresource.R.string.hs_old_user_home_room_tips
            else com.taobao.hsresource.R.string.hs_new_user_home_room_tips
        )
    }

    /**
     * Each call launches a new coroutine and sets the adapter and every click listener again.
     */
    fun bindData(lifecycleOwner: LifecycleOwner, uiState: DesignFunctionHeaderUiState?) {
        lifecycleOwner.lifecycleScope.launch {
            // 首次进入先不展示，查完后再展示
            delay(300)
            isInit = true
            try {
                // 1. 优先使用工具开关
                val response = AppConfigRequest().send<AppConfigResponse>()
                val data = response?.data
                if (!data.isNullOrEmpty()) {
                    // A null resourceContent or null switch compares unequal to true, so it sets
                    // the flag to false.
                    newV1Switch = data[0].resourceContent?.shootToolSwitch == true
                }
            } catch (ignore: Throwable) {
                // Any error from the request falls back to the new entrance.
                newV1Switch = true
            }
            if (newV1Switch) {
                setV1Show(true)
            } else {
                // 2. 工具开关关闭后，判断是否为老用户(存在项目 && 为非新用户)
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
                    .myProfileModelFlow
                    .collect {
                        // Example: userTag NON_NEW_USER with totalProject 2 shows the block; a
                        // null totalProject counts as 0, so the block stays hidden.
                        if (
                            isInit &&
                            it.userTag == UserProfileModel.NON_NEW_USER &&
                            (it.totalProject ?: 0) > 0
                        ) {
                            setV1Show(true)
                        }
                    }
            }
        }
        binding.stackCarousel.also { view ->
            view.setAdapter(ToolV2StackCarouselAdapter())
            // Ties the carousel to the owner's lifecycle.
            view.bindLifecycle(lifecycleOwner)
        }
        binding.flQuickStart.onClick {
            // The before-click callback runs even when the context is not a FragmentActivity and
            // navigation is skipped.
            uiState?.beforeClickQuickStart?.invoke()
            if (context is FragmentActivity) {
                RoomListNavController.get(context as FragmentActivity).quickStart()
            }
        }
        binding.flToolV1.onClick {
            uiState?.beforeClickShootDesign?.invoke()
            if (context is FragmentActivity) {
                // A tap before the config arrives sees the default true, so it is tracked and goes
                // to the V3 conductor.
                if (newV1Switch) {
                    AnalyticsUtils.getInstance().trackClickEvent("design_main", "shoot_design", null)
                    RoomListNavController.get(context as FragmentActivity).navToolV3Conductor(false)
                } else {
                    RoomListNavController.get(context as FragmentActivity).navToolV1Conductor(false)
                }
            }
        }
        binding.flToolV1AR.onClick {
            uiState?.beforeClickAr?.invoke()
            // The AR route is opened first; 1500 ms later the room list exits silently, so the new
            // screen appears before this one leaves.
            ApiCenter.get(IHSToolRouter::class.java).toToolV1Ar()
            if (context is FragmentActivity) {
                // 发生退场
                MainThreadUtils.runOnMainThread({
                    RoomListNavController.get(context as FragmentActivity).silentExit()
                }, 1500L)
            }
        }
        binding.flAiDesigner.onClick {
            // Uses the current foreground activity rather than this view's context; nothing
            // happens if there is none.
            ActivityHelper.getCurrentActivity()?.let { activity ->
                if (DEBUG_MODE) {
                    activity.startActivity(Intent(activity, HsDesignExActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    AnalyticsUtils.getInstance().trackClickEvent("design_main", "clickAIGC", null)
                    // Production passes the address preloaded by the view model; any other
                    // environment uses a fixed pre-release page address.
                    if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT)
                        // The callback builds the fragment shown for a generation: it returns null
                        // when fetchSceneModel gives nothing, otherwise a tool-v2 fragment tagged
                        // as coming from AIGC.
                        AiCreditsActivity.startAiCredits(activity, designViewModel.aigcPageUrl) { generatingUrl, generatedUrl ->
                            val entrance = object : AiAgentInitParams.AiAgentEntrance {
                                // Left empty, so a V2 request from the agent does nothing.
                                override fun navToolV2() {
                                }

                                override fun navToolV3() {
                                    // The activity is looked up when navigation is requested, not
                                    // when the entrance is created.
                                    ActivityHelper.getCurrentActivity()?.let {
                                        if (it is FragmentActivity) {
                                            RoomListNavController.get(it).navToolV3Conductor(false)
                                        }
                                    }
                                }
                            }
                            ApiCenter.get(HsToolBridge::class.java).fetchSceneModel("", "", entrance)?.let {
                                return@startAiCredits it.createToolv2Fragment(AiAgentInitParams.AiAgentFrom.AIGC, generatingUrl, generatedUrl)
                            }
                            return@startAiCredits null
                        }
                    else
                        AiCreditsActivity.startAiCredits(activity, "https://pre-m.design-app.example/aipage") { generatingUrl, generatedUrl ->

                            val entrance = object : AiAgentInitParams.AiAgentEntrance {
                                override fun navToolV2() {
                                }

                                override fun navToolV3() {
                                    ActivityHelper.getCurrentActivity()?.let {
                                        if (it is FragmentActivity) {
                                            RoomListNavController.get(it).navToolV3Conductor(false)
                                        }
                                    }
                                }
                            }
                            ApiCenter.get(HsToolBridge::class.java).fetchSceneModel("", "", entrance)?.let {
                                return@startAiCredits it.createToolv2Fragment(AiAgentInitParams.AiAgentFrom.AIGC, generatingUrl, generatedUrl)
                            }
                            return@startAiCredits null
                        }
                }
            }
        }
    }

    /**
     * Feeds the stack carousel a fixed set of three rounded entrance images.
     */
    class ToolV2StackCarouselAdapter : StackCarousel.Adapter() {

        companion object {
            /**
             * Array order is display order; getItemCount returns its size, so valid indexes run
             * from 0 to 2.
             */
            private val DATA = intArrayOf(
                R.drawable.bg_entrance_tool_v2_item1,
                R.drawable.bg_entrance_tool_v2_item2,
                R.drawable.bg_entrance_tool_v2_item3
            )
        }

        /**
         * Builds a new center-cropped image view, rounded to 6 dp, on every call.
         */
        override fun getView(parent: ViewGroup, index: Int): View =
            TUrlImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                ImageUtils.setImageRoundFeature(this, DimensionUtil.dip2px(6f))
                setImageResource(DATA[index])
            }

        override fun getItemCount() = DATA.size

        /**
         * A gap step of 4 converted by toDp.
         */
        override fun gapStep(): Int = toDp(4)
    }
}
