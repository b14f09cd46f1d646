/*
 * Presents a gift-claim popup built from a QueryGiftCfgUIState: background and icon images, the
 * message text, and close, cancel and claim buttons. The static show helper constructs the dialog
 * and shows it in one call. setUpWindow fixes both dimensions, and onCreate binds the item's
 * fields and then wires the buttons. Only claim runs the optional callBack, and every button
 * dismisses.
 */
package com.valrinor.hsprofile.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.DialogClaimGiftsBinding
import com.valrinor.hsprofile.model.QueryGiftCfgUIState
import com.talvario.android.common.onClick
import com.talvario.base.BaseDialog
import com.talvario.utils.DimensionUtil
import com.talvario.utils.WindowUtils
import com.talvario.widget.TalvarioRoundRectFeature
import kotlin.jvm.JvmStatic

class ClaimGiftsDialog(
    context: Context,
    private val item: QueryGiftCfgUIState,
    private val callBack: (() -> Unit)?
) : BaseDialog(context) {

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            item: QueryGiftCfgUIState,
            callBack: (() -> Unit)?
        ) {
            val dialog = ClaimGiftsDialog(context, item, callBack)
            dialog.show()
        }
    }

    private val binding by lazy {
        DialogClaimGiftsBinding.inflate(layoutInflater)
    }

    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        val windowWidth: Int = WindowUtils.getWindowSize().x
        lp.width = (windowWidth * 0.89f).toInt()
        // The height keeps a 666:780 ratio to the width, e.g. on a 1080 px screen 961.2 / 666 *
        // 780 ≈ 1125.7, truncated to 1125 px.
        lp.height = ((windowWidth * 0.89f) / 666 * 780).toInt()
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    /**
     * onCreate applies this 12 dp corner radius to rtRoot.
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
        binding.rtRoot.addFeature(rootFeature())
        binding.ivRootBk.setImageUrl(item.bgIcon)
        binding.ivIcon.setImageUrl(item.bigIcon)
        binding.tvChange.text = item.dialogMsg
        // Only when giftType is 2 and type is 4 together does the styling switch to a
        // white-stroked cancel button and white text, and any other pair keeps the layout's own
        // styles.
        if (item.giftType == 2 && item.type == 4) {
            binding.tvCancel.setBackgroundResource(R.drawable.bg_btn_stroke_ffffff_radius_22)
            binding.tvChange.setTextColor(Color.parseColor("#ffffff"))
            binding.tvCancel.setTextColor(Color.parseColor("#ffffff"))
        }
        binding.imgClose.onClick {
            dismiss()
        }
        binding.tvCancel.onClick {
            dismiss()
        }
        binding.tvClaim.onClick {
            // The callback runs before dismiss, and with a null callBack the claim button acts
            // just like cancel.
            callBack?.invoke()
            dismiss()
        }
    }
}
