/*
 * A LinearLayout that shows one of three bottom strips (a vote prompt, an invite prompt or a
 * configurable banner) and slides them in and out. Construction inflates the layout, wires the
 * clicks, runs the check that picks vote or invite, and keeps the whole view hidden for two
 * seconds. The invite check depends on a per-user boolean in KV storage. Closing the strip, a
 * session older than seven days or a negative server answer sets that flag, and the invite prompt
 * is not offered again for that user. setData swaps both prompts for the banner, and showBottomTip
 * and hideBottomTip use isTipShow so that repeated calls do nothing.
 */
package com.valrinor.hsdesign.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.MgmFillDialogEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.databinding.LayoutDesignBottomTipBinding
import com.valrinor.hsdesign.mvi.data.model.CheckMgmCodeResponse
import com.valrinor.hsdesign.mvi.data.request.CheckMgmCodeRequest
import com.valrinor.hsdesignapi.model.ResourceContent
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.base.KV
import com.talvario.base.utils.ActivityHelper
import com.talvario.valrinor.HSSessionManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.utils.ColorUtil
import com.taobao.android.nav.Nav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesignFragmentBottomTipKit @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: LayoutDesignBottomTipBinding
    /**
     * Key prefix only: the stored key is this prefix plus a uid, so the closed flag is kept
     * separately for each user.
     */
    private val MGM_CLOSE_EVENT_TAG = "MGM_CLOSE_EVENT_TAG"
    /**
     * Starts true because every strip begins at translationY 0, which is the shown position.
     */
    var isTipShow = true
    /**
     * Seven days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000.
     */
    val EXPIRED_LIMIT = 7 * 24 * 60 * 60 * 1000L
    /**
     * When true, initCheck shows a fixed sample banner and makes no server call.
     */
    val DEBUG_MODE = false

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fields above
     * already hold their values here; placing this block above them would leave the key prefix
     * null and the limit 0 while initView runs.
     */
    init {
        initView()
    }

    fun initView() {
        binding = LayoutDesignBottomTipBinding.inflate(LayoutInflater.from(context), this)
        // Swallow clicks so they don't reach the views underneath
        binding.rlVote.setOnClickListener { }
        binding.rlMgm.setOnClickListener { }
        binding.tvVote.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("design_main", "vote", null)
            Nav.from(context)
                .toUri("talvario://m.talvario.com/flutter?needLogin=true&un_flutter=true&flutter_path=vote")
        }
        binding.tvMgm.onClick {
            // Only posts the event. Whatever subscribes to MgmFillDialogEvent shows the dialog.
            HSBus.post(MgmFillDialogEvent())
        }
        binding.ivMgmClose.onClick {
            // The flag is stored before hiding so that later checks for this user return early.
            // The vote strip is hidden too, which leaves the bar empty until setData.
            setKV()
            binding.rlMgm.visibility = View.GONE
            binding.rlVote.visibility = View.GONE
        }
        // The check may change strip visibility now, but the root stays GONE for 2000 ms whatever
        // the check decides.
        initCheck()
        binding.root.visibility = View.GONE
        binding.root.postDelayed({
            binding.root.visibility = View.VISIBLE
        }, 2000)
    }

    fun setKV() {
        KV.getDefault()
            .putBoolean2(MGM_CLOSE_EVENT_TAG + HSSessionManager.getInstance().session.uid, true)
    }

    fun initCheck() {
        if (DEBUG_MODE) {
            binding.rlVote.visibility = View.GONE
            binding.rlMgm.visibility = View.GONE
            binding.rlBanner.visibility = View.VISIBLE
            binding.tvBannerTip.text = "运营位运营位运营位运营位运营位运营位"
            binding.rlBanner.visibility = View.VISIBLE
            binding.rlBanner.background = GradientDrawable().apply {
                colors = intArrayOf(
                    ColorUtil.parseColorOrDefault("#FFDA42", "#FFDA42"),
                    ColorUtil.parseColorOrDefault("#4D0000", "#4D0000"),
                    ColorUtil.parseColorOrDefault("#4DAF89", "#4DAF89"),
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                cornerRadii = floatArrayOf(
                    12.toDp().toFloat(),
                    12.toDp().toFloat(),
                    12.toDp().toFloat(),
                    12.toDp().toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            }
        } else {
            otherFun()
        }
    }

    fun otherFun() {
        binding.rlVote.visibility = View.VISIBLE
        // With an empty uid the vote strip stays visible and no invite check runs.
        val uid = ApiCenter.get(IHSProfileApi::class.java).myProfileUid
        if (TextUtils.isEmpty(uid)) {
            return
        }
        if (KV.getDefault().getBoolean(MGM_CLOSE_EVENT_TAG + uid, false)) {
            return
        }

        // modified is read as a millisecond timestamp string. For example, 8 days ago gives a
        // difference of 691,200,000, which is above 604,800,000, so the flag is set and the check
        // stops.
        HSSessionManager.getInstance()?.session?.apply {
            modified?.apply {
                if (!TextUtils.isEmpty(this)) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - this.toLong() > EXPIRED_LIMIT) {
                        setKV()
                        return
                    }
                }
            }
        }

        (ActivityHelper.getCurrentActivity() as? FragmentActivity)?.lifecycleScope?.launch {
            // Request failures are ignored
            kotlin.runCatching {
                // The coroutine runs only when the current activity is a FragmentActivity, and it
                // is tied to that activity's lifecycle. If the request fails, runCatching absorbs
                // the error, no flag is written and the vote strip stays, so the check runs again
                // the next time this view is built.
                val request = CheckMgmCodeRequest(uid!!)
                // The blocking syncStart call runs on the IO dispatcher. The result comes back to
                // the launching context, which then updates the views.
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Uses the first x-eagleeye-id header value as the trace id, or an empty
                    // string when the header is absent or empty.
                    val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    // Reports success as 1 or 0 together with the trace id, return code and
                    // message, before any exception is thrown.
                    monitor.commit(
                        if (wrapper.isApiSuccess()) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    if (!wrapper.isApiSuccess()) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), CheckMgmCodeResponse::class.java)
                }
                // Only a data value of exactly true switches vote to invite. False or null sets
                // the flag, so this user is not checked again.
                if (response?.data == true) {
                    binding.rlVote.visibility = View.GONE
                    binding.rlMgm.visibility = View.VISIBLE
                } else {
                    setKV()
                }
            }
        }
    }


    /**
     * Hides both prompts for good: the invite check may still finish later and set rlMgm visible
     * again.
     */
    fun setData(appHomeBottom: ResourceContent) {
        binding.rlVote.visibility = View.GONE
        binding.rlMgm.visibility = View.GONE
        binding.rlBanner.visibility = View.VISIBLE
        binding.rlBanner.background = GradientDrawable().apply {
            // Each color gets a leading '#', with #FFDA42 passed as the default.
            colors = intArrayOf(
                ColorUtil.parseColorOrDefault("#${appHomeBottom.bgStartColor}", "#FFDA42"),
                ColorUtil.parseColorOrDefault("#${appHomeBottom.bgCenterColor}", "#FFDA42"),
                ColorUtil.parseColorOrDefault("#${appHomeBottom.bgEndColor}", "#FFDA42"),
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // Radii come in x,y pairs ordered top-left, top-right, bottom-right, bottom-left, so
            // only the two top corners are rounded by 12dp.
            cornerRadii = floatArrayOf(
                12.toDp().toFloat(),
                12.toDp().toFloat(),
                12.toDp().toFloat(),
                12.toDp().toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        }
        binding.tvBannerTip.text = appHomeBottom.contentMdsKeyValue
        binding.tvBanner.text = appHomeBottom.buttonMdsKeyValue
        binding.tvBannerTip.setTextColor(ColorUtil.parseColorOrDefault("#${appHomeBottom.fontColor}", "#FFFFFF"))
        binding.tvBanner.onClick {
            // The member id is read at click time, not when setData is called.
            val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main",
                "button_ads_click",
                mapOf(
                    "member_id" to api.myProfileUid
                )
            )
            Nav.from(context).toUri(appHomeBottom.androidLinkUrl)
        }
    }


    fun showBottomTip() {
        if (!isTipShow) {
            isTipShow = true
            // All three strips move back to 0 over 500 ms, including ones that are currently GONE.
            binding.rlVote.animate().translationY(0f).setDuration(500).start()
            binding.rlMgm.animate().translationY(0f).setDuration(500).start()
            binding.rlBanner.animate().translationY(0f).setDuration(500).start()
        }
    }

    fun hideBottomTip() {
        if (isTipShow) {
            isTipShow = false
            // Each strip moves down by its own measured height. Before the first measure that
            // height is 0, so nothing moves, but isTipShow still becomes false.
            binding.rlVote.animate()
                .translationY(binding.rlVote.measuredHeight.toFloat())
                .setDuration(500).start()
            binding.rlMgm.animate()
                .translationY(binding.rlMgm.measuredHeight.toFloat())
                .setDuration(500).start()
            binding.rlBanner.animate()
                .translationY(binding.rlBanner.measuredHeight.toFloat())
                .setDuration(500).start()
        }
    }
}
