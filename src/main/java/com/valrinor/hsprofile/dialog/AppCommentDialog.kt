/*
 * Shows a centred rating prompt with like, dislike and close actions. Each action logs a click
 * event under "rating_pop" and then dismisses. onCreate sets the content and then logs one
 * exposure event tagged with sourcePage. Like also opens the app market through toGooglePlay, and
 * dislike shows a short toast.
 */
package com.valrinor.hsprofile.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.allemex.businessimpl.common.utils.AppMarketUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.databinding.DialogGuideCommentAppBinding
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppGlobals
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.BaseDialog
import com.talvario.utils.ColorUtil
import com.talvario.utils.DimensionUtil
import com.talvario.utils.WindowUtils
import com.talvario.widget.TalvarioRoundRectFeature

class AppCommentDialog(context: Context, private val sourcePage: String) :
    BaseDialog(context) {

    /**
     * Created lazily on first use in onCreate, and every later access reuses the same view tree.
     */
    private val binding by lazy {
        DialogGuideCommentAppBinding.inflate(layoutInflater)
    }

    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        val windowWidth: Int = WindowUtils.getWindowSize().x
        // The dialog spans 89% of the screen width, e.g. a 1080 px screen gives (1080 *
        // 0.89f).toInt() = 961 px, and the height follows the content.
        lp.width = (windowWidth * 0.89f).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    /**
     * Gives the root 12 dp corners on both axes, converted to pixels for the current density.
     */
    private fun rootFeature(): TalvarioRoundRectFeature {
        return TalvarioRoundRectFeature().apply {
            setRadiusX(DimensionUtil.dip2px(12f).toFloat())
            setRadiusY(DimensionUtil.dip2px(12f).toFloat())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.addFeature(rootFeature())
        AnalyticsUtils.getInstance().trackExposureEvent("rating_pop", "rating_pop", mapOf("source_page" to sourcePage))
        // The hex literal does not fit in an Int, so Kotlin types it as a Long, and toInt keeps
        // its ARGB bits, with an alpha of FF, for the 8 dp rounded fill.
        binding.like.background =
            ColorUtil.rectDrawable(0xFFEB5D46.toInt(), DimensionUtil.dip2px(8f))
        binding.like.onClick {
            AnalyticsUtils.getInstance()
                .trackClickEvent("rating_pop", "click_like", null)
            // The market jump runs before dismiss, and any exception from it is caught inside
            // toGooglePlay, so the dialog still closes.
            toGooglePlay()
            dismiss()
        }
        binding.dislike.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("rating_pop", "click_dislike", null)
            HSToast.showShort("好的，我们以后会改进。")
            dismiss()
        }
        binding.imgClose.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("rating_pop", "close", null)
            dismiss()
        }
    }


    /**
     * 跳转到谷歌商店
     */
    private fun toGooglePlay() {
        try {
            // If no package name is reported, the market is not opened and the method returns
            // quietly.
            if (TextUtils.isEmpty(AppPackageInfo.getPackageName2())) {
                return
            }
            AppMarketUtils.goAppsMarket(AppGlobals.getApplication())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
