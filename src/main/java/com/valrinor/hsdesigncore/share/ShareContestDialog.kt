/*
 * Shows a centered dialog with a contest design image, title, subtitle, button texts and a styled
 * "made in" line, and logs exposure and click analytics tagged with member, challenge and origin.
 * The share button switches the layout to save mode, renders the share card to a bitmap after a
 * 200 ms delay, and saves it to the album. It then passes the album Uri to a system chooser, and
 * later taps reuse the cached Uri. Dismissing the dialog recycles the cached bitmaps and, if a
 * chooser was started, counts a share action. appFgCostTimeFun, run from a coroutine, dismisses
 * the dialog once a reported background time above three seconds arrives that differs from the
 * last one handled by any instance.
 */
package com.valrinor.hsdesigncore.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.AppFgCallBackEvent
import com.allemex.businessimpl.common.event.AppFgCostTimeEvent
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.databinding.HsDialogShareContestBinding
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.UserActionType
import com.valrinor.video.wrapVideoFrame
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setAspectRatio
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toBitmap
import com.talvario.android.common.toDp
import com.talvario.base.BaseDialog
import com.talvario.base.KV
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.withContext
import kotlin.math.min

class ShareContestDialog(
    context: Context,
    private val designId: String,
    private val image: String,
    private val toolVersion:String,
    private val uid: String,
    val contestId: String,
    private val title: String?,
    val shareInfo: ShareInfoResponse,
    private val valrinorId: String,
    private val subtitle: String?,
    private val leftBtn: String?,
    private val rightBtn: String?,
    val successTitle: String?,
    val successSubtitle: String?,
    private val onBusinessDismissListener: () -> Unit
) : BaseDialog(context) {

    /**
     * Milliseconds; appFgCostTimeFun only reacts to reported times above this.
     */
    private val foregroundTimeLimit = 3000L
    /**
     * When true, saveLocalMode hides the user name and watermark, and rlVoidField stays hidden.
     */
    private var removeWatermark = false

    private val successGotTimeLimit = 10000L

    /**
     * Set only when the share chooser is launched; dismiss then counts one share user action.
     */
    private var shared: Boolean  = false
    /**
     * Cleared only by the close icon, so its cancel skips onBusinessDismissListener; the download
     * button and other dismissals still call it.
     */
    private var isClose = true

    /**
     * Recycles every cached bitmap and empties the cache, swallowing any exception; the share
     * count in finally runs regardless, each time dismiss is called with shared true.
     */
    override fun dismiss() {
        super.dismiss()
        try {
            cache.forEach {
                it.key.recycle()
            }
            cache.clear()
        } catch (e: Exception) {
        } finally {
            if (shared) {
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).countUserAction(UserActionType.ACTION_SHARE)
            }
        }
    }

    // Asks for the background time of the app and reacts once it exceeds the foreground limit
    suspend fun appFgCostTimeFun() {
        // The request event is posted before collection starts, and the collector then filters the
        // bus for AppFgCostTimeEvent only.
        HSBus.post(AppFgCallBackEvent())
        HSBus.busImpl.bus.filterIsInstance<AppFgCostTimeEvent>().collectLatest { event ->
            if (event.time > foregroundTimeLimit && publishTime != event.time) {
                publishTime = event.time
                try {
                    // Dismisses on Main; if that throws, dismiss is called directly on the current
                    // thread instead.
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                } catch (e: Exception) {
                    dismiss()
                }
            }
        }
    }

    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = window.attributes.apply {
            // Width is 88.8% of the window width, capped at 400dp. For example, a 1080px window
            // gives 959px unless 400dp converts to fewer pixels.
            width = min((WindowUtils.getWindowSize().x * .888).toInt(), 400.toDp())
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    val binding: HsDialogShareContestBinding by lazy {
        HsDialogShareContestBinding.inflate(layoutInflater)
    }
    private val utParams = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding inflates the layout here.
        setContentView(binding.root)
        val origin = KV.getDefault()
            .getString("KV_KEY_SHARE_DIALOG_ORIGIN", "")
        utParams["member_id"] = uid
        utParams["challenge_id"] = contestId
        // Empty string when no origin was stored.
        utParams["origin"] = origin
        setOnDismissListener {
            if (isClose) {
                onBusinessDismissListener()
            }
        }

        // Aspect ratio for the design image by tool version: v1 and any unknown value give 0.5625,
        // v2/v3 give 0.75, and v4/v6 give 0.5.
        val radio =when(toolVersion){
            "v1"->9/16.0
            "v2","v3"->0.75
            "v4","v6"->0.5
            else->9/16.0
        }


        binding.run {
            tvTitle.text = title
            tvSubitle.text = subtitle
            tvLeftBtn.text = leftBtn
            tvRightBtn.text = rightBtn
            imgDesign.setAspectRatio(radio)
            imgDesign.setDefaultPlaceHolder()
            imgDesign.setImageUrl( wrapVideoFrame(image, 800, 450))
            // Only a non-empty id replaces tvUserName's text; otherwise the layout's text stays.
            valrinorId.takeIf {
                !TextUtils.isEmpty(it)
            }?.let {
                tvUserName.text = "ID:$it"
            }

            // APP is rewritten to App; the styled span covers the app name. The lookup ignores
            // case, so other casings are styled too.
            val ss = SpannableString((shareInfo.madeInDesc ?: "").replace("Valrinor APP", "Valrinor App"))
            val appNameIndex = ss.indexOf("Valrinor App", ignoreCase = true)
            if(appNameIndex >= 0){
                // The span end is exclusive, and INCLUSIVE_EXCLUSIVE extends the style to text
                // inserted at its start.
                ss.setSpan(object : TextAppearanceSpan(context, R.style.HSShareAppNameTextStyle) {}, appNameIndex, appNameIndex + "Valrinor App".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            tvAppName.text = ss

            imgClose.onClick {
                isClose = false
                cancel()
            }
            AnalyticsUtils.getInstance().trackExposureEvent("challenge_submit_share_pop", "browse", utParams)
            // Logs and dismisses only; isClose stays true, so the business listener runs.
            download.onClick {
                AnalyticsUtils.getInstance().trackClickEvent("challenge_submit_share_pop", "SUBMIT_CLICK", utParams)
                dismiss()

            }
            share.onClick {
                AnalyticsUtils.getInstance().trackClickEvent("challenge_submit_share_pop", "SHARE_CLICK", utParams)
                // The chooser opens only inside the save callback. The quest event below is posted
                // immediately on every tap with a non-empty designId, before the save finishes.
                saveLocal {
                    shared = true
                    context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, it)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }, null))
                }

                if (!TextUtils.isEmpty(designId)) {
                    HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_DAILY_SHARE_DESIGN", designId))
                }

            }
            shareContent.setOutlineCorner(16.toDp())
        }

    }

    /**
     * rlShareField shows only in save mode; rlVoidField shows only outside save mode when the
     * watermark is kept.
     */
    fun saveLocalMode(isSaveLocalMode: Boolean){
        binding.run {
            rlShareField.isVisible = isSaveLocalMode
            rlVoidField.isVisible = removeWatermark.not() && isSaveLocalMode.not()
            if (removeWatermark) {
                tvUserName.isVisible = false
            }
            if (removeWatermark) {
                ivWatermark.isVisible = false
            }
        }

    }

    companion object {
        /**
         * Shared across all dialog instances; starts at 1000 ms, so a first reported time of
         * exactly 1000 would not be acted on.
         */
        var publishTime = 1000L
    }

    /**
     * Maps each rendered bitmap to the album Uri its save reported, which may be null.
     */
    private var cache = mutableMapOf<Bitmap, Uri?>()

    /**
     * Enters save mode, then renders 200 ms later, after the visibility changes were posted. The
     * callback gets a cached or newly saved Uri.
     */
    fun saveLocal(callback: (Uri?) -> Unit) {
        saveLocalMode(true)
        binding.rlShareField.postDelayed({
            // Any earlier non-null Uri is reused, so repeated taps share the first saved image
            // without rendering again.
            val savedUri = cache.values.firstOrNull { it != null }
            if (savedUri != null) {
                callback(savedUri)
                return@postDelayed
            }
            binding.shareContent.toBitmap().apply {
                // A missing or null entry triggers a save, and whatever Uri the save reports,
                // including null, is stored and passed on.
                if (cache[this] == null) {
                    ImageExUtils.saveImageToAlbum(this) {
                        cache[this] = it
                        callback(it)
                    }
                } else {
                    callback(cache[this])
                }
            }
        }, 200)
    }

}
