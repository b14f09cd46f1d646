/*
 * Builds the screen where a user picks one of their home designs, an output aspect ratio and a
 * resolution, then exports it as a video using their remaining render seconds. Most of the state
 * lives in the view model as observable values, such as the image URL, image ratio, chosen ratio,
 * resolution, benefits and design list, and each one is collected in lifecycleScope to redraw its
 * part of the screen. Selecting a design sets the image ratio. That rebuilds the ratio buttons
 * through createRatio, sets the chosen ratio and positions the side masks through changeRatio.
 * Benefits are refreshed on every resume and decide enoughAmount, which the export click checks
 * before calling the view model's export.
 */
package com.valrinor.hsprofile.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.common.event.ProfileDesignChangeEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.MyHomeDesignListHorizonAdapter
import com.valrinor.hsprofile.databinding.ActivityVideoSettingBinding
import com.valrinor.hsprofile.enumeration.VideoRatioEnum
import com.valrinor.hsprofile.enumeration.VideoRatioTransformMaskLayerEnum
import com.valrinor.hsprofile.enumeration.VideoTemplateEnum
import com.valrinor.hsprofile.model.VideoSettingRatioBean
import com.valrinor.hsprofile.model.VideoSettingViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.DimensionUtil
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VideoSettingActivity : BaseActivity() {
    /**
     * Inflated on first access, which happens in onCreate, and the inflated root is attached as
     * the content view at that point.
     */
    val binding: ActivityVideoSettingBinding by lazy {
        ActivityVideoSettingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    val viewModel: VideoSettingViewModel by viewModels()
    val horizonAdapter = MyHomeDesignListHorizonAdapter()

    /**
     * Keeps insertion order and is keyed by ratio code, holding the views of each ratio tile;
     * createRatio clears and refills it, and changeRatio walks it to style the selected tile
     * against the rest.
     */
    val videoRatioMap: MutableMap<String, VideoSettingRatioBean> =
        LinkedHashMap<String, VideoSettingRatioBean>()

    /**
     * A getter, so the map is rebuilt from the profile API and the intent each time a click is
     * tracked.
     */
    val utCommonMap: Map<String, String?>
        get() = mapOf(
            "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
            "app_version" to AppPackageInfo.getAppVersion(),
            "source_page" to NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent),"source_page","")
        )


    /**
     * Read from the intent's merged extras and data on every access, with an empty string when the
     * key is absent; it is used to look up the template's duration.
     */
    val videoTemplateCode: String
        get() = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent),"videoTemplateCode","") ?: ""

    /**
     * Stays false until the first benefits value is collected, so an export click before then goes
     * to the purchase page instead of exporting.
     */
    var enoughAmount: Boolean = false

    val DEBUG_MODE = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the purchase page reloads the remaining seconds
        // and recomputes enoughAmount.
        viewModel.getAuthorityBenefits()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.let { ImmersiveStatusBarUtils.setLightStatusBar(it, false) }

        // Placeholder values shown until the benefits collector writes the real duration and
        // amount.
        binding.tvBenefitUse.text = "3S"
        binding.tvBenefitAmount.text = "0S"

        binding.ivFollowingClose.onClick {
            finish()
        }

        // Only sets the value; the proportionResolution collector restyles both resolution tiles.
        binding.llResolution540p.onClick {
            viewModel.proportionResolution.value = "540PVideoFast"
            AnalyticsUtils.getInstance().trackClickEvent(
                "video_setting",
                "resolution_click",
                utCommonMap
            )
        }
        binding.llResolution720p.onClick {
            viewModel.proportionResolution.value = "720PVideoFast"
            AnalyticsUtils.getInstance().trackClickEvent(
                "video_setting",
                "resolution_click",
                utCommonMap
            )
        }
        // Opens the page for buying more render time, with no check of the current amount.
        binding.tvBuy.onClick {
            Nav.from(this@VideoSettingActivity)
                .toUri("appscheme://m.app.example/buyMoreVideoStyler")
            AnalyticsUtils.getInstance().trackClickEvent(
                "video_setting",
                "buy_render_click",
                utCommonMap
            )
        }
        binding.tvExport.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "video_setting",
                "render_video_click",
                utCommonMap
            )
            // When the balance is short, the export call is skipped entirely and the user is sent
            // to the purchase page.
            if (!enoughAmount) {
                HSToast.showShort(com.taobao.hsresource.R.string.app_video_render_time_insufficient)
                Nav.from(this@VideoSettingActivity)
                    .toUri("appscheme://m.app.example/buyMoreVideoStyler")
                return@onClick
            }
            lifecycleScope.launch {
                // With DEBUG_MODE set, the export request is bypassed and the success navigation
                // runs directly.
                if(DEBUG_MODE) {
                    HSBus.post(DesignUpdateEvent())
                    finish()
                    Nav.from(ActivityHelper.getCurrentActivity())
                        .toUri("appscheme://m.app.example/index?tab=myProfile")
                    return@launch
                }
                val templateCode = videoTemplateCode
                // This is null for an unknown template code and is passed on as null, unlike the
                // benefits collector, which falls back to 3 seconds.
                val duration = VideoTemplateEnum.getItemByCode(templateCode)?.duration

                // Branches on the status string returned by export; any other value leaves the
                // screen as it is, with no message.
                when (viewModel.export(templateCode, duration)) {
                    "EXPORT_STATUS_INSUFFICIENT_EQUITY" -> {
                        HSToast.showShort(com.taobao.hsresource.R.string.app_video_render_time_insufficient)
                        Nav.from(ActivityHelper.getCurrentActivity())
                            .toUri("appscheme://m.app.example/buyMoreVideoStyler")
                    }

                    "EXPORT_STATUS_OTHER_ERROR" -> {
                        HSToast.showShort(com.taobao.hsresource.R.string.common_error_server_wrong_try_again)
                    }

                    "EXPORT_STATUS_SUCCESS" -> {
                        // A designStatus of 1 refreshes the "all" tab and any other value
                        // refreshes the draft tab, before the general update event, finishing, and
                        // opening the profile tab from whichever activity is current.
                        if (viewModel.designStatus == 1) {
                            HSBus.post(ProfileDesignChangeEvent("TAB_TYPE_ALL"))
                        } else {
                            HSBus.post(ProfileDesignChangeEvent("TAB_TYPE_DRAFT"))
                        }
                        HSBus.post(DesignUpdateEvent())
                        finish()
                        Nav.from(ActivityHelper.getCurrentActivity())
                            .toUri("appscheme://m.app.example/index?tab=myProfile")
                    }
                }
            }
        }
        binding.rv.layoutManager =
            LinearLayoutManager(binding.rv.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rv.adapter = horizonAdapter

        // Loads the image each time the URL changes; null values are skipped.
        lifecycleScope.launch {
            viewModel.imgUrl.collect {
                if (it != null) {
                    binding.ivOriginal.setImageUrl(it)
                }
            }
        }

        // Seeds the image from the intent; a design selected later from the list replaces it.
        val url = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "imgUrl", "")
        if (!TextUtils.isEmpty(url)) {
            viewModel.imgUrl.value = url
        }

        // With collectLatest, a new benefits list cancels any unfinished handling of the previous
        // one. Each list resets the resolution to 540P and compares the 540P amount with the
        // template duration: an amount of 5 against a duration of 3 makes enoughAmount true, while
        // 2 against 3 makes it false.
        lifecycleScope.launch {
            viewModel.benefits.collectLatest {
                viewModel.proportionResolution.value = "540PVideoFast"
                val amount = it.firstOrNull { vr -> vr.actionType == "540PVideoFast" }?.amount ?: 0
                val templateCode = videoTemplateCode
                val duration = VideoTemplateEnum.getItemByCode(templateCode)?.duration ?: 3
                enoughAmount = (amount >= duration)

                // The button is only switched to its enabled style here; when the amount is short,
                // the enoughAmount check in the export click is what stops the export.
                if (enoughAmount) {
                    binding.tvExport.isEnabled = enoughAmount
                    binding.tvExport.setBackgroundResource(R.drawable.bg_btn_eb5d46_radius_20)
                    binding.tvExport.alpha = 1F
                }

                binding.tvBenefitUse.text = duration.toString() + "S"
                binding.tvBenefitAmount.text = amount.toString() + "S"
            }
        }

        // Every change of the chosen ratio moves the masks and restyles the tiles through
        // changeRatio.
        lifecycleScope.launch {
            viewModel.proportionRatio.collect {
                if (it != null) {
                    changeRatio(it)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.proportionResolution.collect {
                if (it != null) {
                    changeResolution(it)
                }
            }
        }

        // An unknown ratio code falls back to R_2_1 for the tiles and the selection, but the raw
        // string is still used as the image's dimension ratio.
        lifecycleScope.launch {
            viewModel.imgRatio.collect {
                if (!TextUtils.isEmpty(it ?: "")) {
                    val item =
                        VideoRatioEnum.getItemByCode(it) ?: VideoRatioEnum.R_2_1

                    // The collector of this value may run changeRatio before the tiles below are
                    // rebuilt, so changeRatio is called again after createRatio to style the new
                    // tiles.
                    viewModel.proportionRatio.value = item.code

                    val layoutParams =
                        binding.ivOriginal.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = it ?: ""
                    // A ratio wider than tall fills the width and lets ConstraintLayout derive the
                    // height from the ratio; otherwise the height is filled and the width is
                    // derived.
                    if (item.ratioWh > BigDecimal.ONE) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = 0
                    } else {
                        layoutParams.width = 0
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    binding.ivOriginal.layoutParams = layoutParams

                    createRatio(item)
                    changeRatio(item.code)
                    binding.llRatio.visibility = View.VISIBLE
                }
            }
        }

        binding.ivOriginal.viewTreeObserver.addOnGlobalLayoutListener {
        }

        lifecycleScope.launch {
            viewModel.myHomeDesignList.collect {
                // A null or empty list only collapses the list's height, and the list, its
                // container and the tip keep their earlier visibility.
                if (it == null || it.isEmpty()) {
                    binding.rv.layoutParams.height = 0
                    return@collect
                }
                binding.llRv.visibility = View.VISIBLE
                binding.rv.visibility = View.VISIBLE
                binding.tvTip.visibility = View.VISIBLE
                // Submitted first, so that the scroll below has the list's rows to go to.
                horizonAdapter.submitList(it)
                // An item already marked selected takes priority, and the data bean's URL, id and
                // ratio are pushed into the view model the same way a click does.
                val selectState = it.firstOrNull { dataBean -> dataBean.selected }
                if (selectState != null) {
                    horizonAdapter.selectUiState = selectState
                    viewModel.imgUrl.value = selectState.data.url
                    viewModel.imgId = selectState.data.id ?: ""
                    if (!TextUtils.isEmpty(selectState.data.ratio ?: "")) {
                        viewModel.imgRatio.value = selectState.data.ratio ?: ""
                    }
                    horizonAdapter.notifyDataSetChanged()
                    // Suspends this collector for 500 ms, so the next list emission is not handled
                    // until the scroll has been started.
                    delay(500)
                    // Scrolls to the last position of the list.
                    binding.rv.smoothScrollToPosition(horizonAdapter.itemCount - 1)
                } else {
                    // The first item is chosen only when the adapter has no selection yet, so a
                    // later emission does not override a choice the user already made.
                    if (horizonAdapter.selectUiState == null) {
                        horizonAdapter.selectUiState = it[0]
                        viewModel.imgUrl.value = it[0].data.url
                        viewModel.imgId = it[0].data.id ?: ""
                        if (!TextUtils.isEmpty(it[0].data.ratio ?: "")) {
                            viewModel.imgRatio.value = it[0].data.ratio ?: ""
                        }
                    }
                }
                // Both callbacks are reassigned on every non-empty emission, so they always refer
                // to the current view model values.
                horizonAdapter.clickCallBack = {
                    viewModel.imgUrl.value = it.data.url
                    viewModel.imgId = it.data.id ?: ""
                    if (!TextUtils.isEmpty(it.data.ratio ?: "")) {
                        viewModel.imgRatio.value = it.data.ratio ?: ""
                    }
                }

                // Fetches the extra designs and opens the single-media chooser for the design id
                // from the intent, passing the fetched data as a one-element list.
                horizonAdapter.clickMoreCallBack = {
                    val dataList = viewModel.getHasMoreMyHomeDesign()?.data
                    val designId = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "designId", "")
                    ChooseSingleMediaActivity.startChoose(designId ?: "", listOf(dataList))
                }
            }
        }
    }

    /**
     * Highlights the tile whose key matches the ratio and resets every other tile. It then sizes
     * the left and right masks over the original image from the transform weight between the
     * image's own ratio and the chosen one; when they are the same or no weight exists, both masks
     * get weight 0 and the centre gets 1.
     */
    fun changeRatio(ratio: String) {
        videoRatioMap.forEach {
            if (it.key == ratio) {
                it.value.iv.imageTintList = ColorStateList.valueOf(Color.BLACK)
                it.value.rl.setBackgroundResource(R.drawable.bg_ffffff_radius_8)
                it.value.tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                it.value.iv.imageTintList = ColorStateList.valueOf(Color.WHITE)
                it.value.rl.setBackgroundResource(R.drawable.bg_222222_radius_8)
                it.value.tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
        }
        val ratioItem = VideoRatioEnum.getItemByCode(viewModel.imgRatio.value) ?: VideoRatioEnum.R_2_1

        val nowRatioItem = VideoRatioEnum.getItemByCode(ratio) ?: VideoRatioEnum.R_2_1

        val weight =
            VideoRatioTransformMaskLayerEnum.getItem(ratioItem, nowRatioItem)
        // Weight of each side mask, relative to the width of the original image container
        val weightValue =
            if (ratioItem != nowRatioItem && weight != null) {
                // When the container is wider than the image, half of the gap plus the image's
                // weighted width is taken as a fraction of the container. For example, a container
                // of 1000 px, an image of 600 px and a weight of 0.25 give (200 + 150) / 1000 =
                // 0.35.
                if (binding.llOriginal.width > binding.ivOriginal.width){
                    BigDecimal(binding.llOriginal.width - binding.ivOriginal.width).divide(
                        BigDecimal(2), 4, RoundingMode.HALF_UP
                    ).add(
                        BigDecimal(binding.ivOriginal.width).multiply(
                            weight.weight ?: BigDecimal.ZERO
                        )
                    ).divide(
                        BigDecimal(binding.llOriginal.width), 4, RoundingMode.HALF_UP
                    ).toFloat()
                }else{
                    // Before layout both widths are 0, so this branch is taken and the raw weight
                    // is used, with no division by a zero width.
                    weight.weight?.toFloat() ?: BigDecimal.ZERO.toFloat()
                }
            } else {
                BigDecimal.ZERO.toFloat()
            }

        (binding.vRatioLeft.layoutParams as LinearLayout.LayoutParams).weight = weightValue
        binding.vRatioLeft.visibility = View.VISIBLE
        (binding.vRatioRight.layoutParams as LinearLayout.LayoutParams).weight = weightValue
        binding.vRatioRight.visibility = View.VISIBLE

        (binding.vRatioCenter.layoutParams as LinearLayout.LayoutParams).weight =
            1 - (weightValue * 2)
        binding.vRatioCenter.visibility = View.VISIBLE
        // The weights were changed on the existing LayoutParams objects, which does not trigger a
        // layout pass by itself, so each view requests one.
        binding.vRatioLeft.requestLayout()
        binding.vRatioRight.requestLayout()
        binding.vRatioCenter.requestLayout()
    }

    /**
     * Resets both tiles to the unselected style first, then highlights one; any value other than
     * "720PVideoFast" highlights the 540p tile.
     */
    fun changeResolution(resolution: String) {

        binding.llResolution540p.setBackgroundResource(R.drawable.bg_222222_radius_8)
        binding.llResolution720p.setBackgroundResource(R.drawable.bg_222222_radius_8)
        binding.tvResolution540p.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tvResolution720p.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tvResolution540p.setTextColor(Color.WHITE)
        binding.tvResolution720p.setTextColor(Color.WHITE)
        binding.tvResolution540Remaining.setTextColor(Color.WHITE)
        binding.tvResolution720Remaining.setTextColor(Color.WHITE)

        if(resolution == "720PVideoFast"){
            binding.llResolution720p.setBackgroundResource(R.drawable.bg_ffffff_radius_8)
            binding.tvResolution720p.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            binding.tvResolution720p.setTextColor(-0xe3e3e4)
            binding.tvResolution720Remaining.setTextColor(-0xe3e3e4)
        }else{
            binding.llResolution540p.setBackgroundResource(R.drawable.bg_ffffff_radius_8)
            binding.tvResolution540p.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            binding.tvResolution540p.setTextColor(-0xe3e3e4)
            binding.tvResolution540Remaining.setTextColor(-0xe3e3e4)
        }

    }

    /**
     * Rebuilds the ratio tiles from scratch in the enum's declaration order. Each tile is a 40 dp
     * box holding the ratio's icon, with the code as a label below it and a 16 dp end margin.
     */
    fun createRatio(imgRatio: VideoRatioEnum) {
        videoRatioMap.clear()
        binding.llRatio.removeAllViews()
        VideoRatioEnum.values().forEach {
            // Only ratios no wider than the image's own ratio get a tile, so the image's ratio
            // always appears, and a portrait image gets fewer choices than a wide one.
            if (imgRatio.ratioWh >= it.ratioWh) {
                val imageView = ImageView(this@VideoSettingActivity)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.setImageResource(it.imgResId)
                imageView.scaleType = ImageView.ScaleType.FIT_XY

                val rl = RelativeLayout(this@VideoSettingActivity)
                rl.layoutParams = RelativeLayout.LayoutParams(
                    DimensionUtil.dip2px(40f).toInt(),
                    DimensionUtil.dip2px(40f).toInt()
                )
                rl.setBackgroundResource(R.drawable.bg_222222_radius_8)
                rl.addView(imageView)

                val rllp = LinearLayout(this@VideoSettingActivity)
                rllp.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = DimensionUtil.dip2px(16f).toInt()
                }
                rllp.orientation = LinearLayout.VERTICAL
                rllp.addView(rl)

                val textView = TextView(this@VideoSettingActivity)
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = DimensionUtil.dip2px(7f).toInt()
                    gravity = Gravity.CENTER
                }
                textView.textSize = 14f
                textView.setTextColor(Color.WHITE)
                textView.text = it.code
                rllp.addView(textView)

                // Registered under the same code that is shown as the label, which is the key
                // changeRatio compares against.
                videoRatioMap[it.code] = VideoSettingRatioBean(rllp, rl, imageView, textView)

                binding.llRatio.addView(rllp)
                // The click parameter is ignored, so the enum item in `it` is what gets set as the
                // chosen ratio, and its collector then restyles the tiles and masks.
                rllp.onClick { _ ->
                    viewModel.proportionRatio.value = it.code
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "video_setting",
                        "ratio_click",
                        utCommonMap
                    )
                }
            }
        }
    }

}
