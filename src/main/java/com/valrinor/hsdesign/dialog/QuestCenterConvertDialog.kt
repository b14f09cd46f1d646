/*
 * Shows a centred gift-exchange confirmation dialog built from a QueryGiftExchangeDetailUIState.
 * setUpWindow sizes it to 89% of the window width with a fixed 666:780 width-to-height ratio, and
 * onCreate rounds the root's corners, loads the background and gift images and sets the message.
 * Claiming runs the callback and then dismisses, while the close icon and the cancel button only
 * dismiss.
 */
package com.valrinor.hsdesign.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window

import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.bean.QueryGiftExchangeDetailUIState
import com.valrinor.hsdesign.databinding.DialogQuestCenterConvertBinding
import com.talvario.android.common.onClick
import com.talvario.base.BaseDialog
import com.talvario.utils.DimensionUtil
import com.talvario.utils.WindowUtils
import com.talvario.widget.TalvarioRoundRectFeature

class QuestCenterConvertDialog(
    context: Context,
    private val item: QueryGiftExchangeDetailUIState,
    private val callBack: (() -> Unit)?,
) : BaseDialog(context) {

    private val binding by lazy { DialogQuestCenterConvertBinding.inflate(layoutInflater) }

    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        val windowWidth = (WindowUtils.getWindowSize().x * 0.89f)
        lp.width = windowWidth.toInt() //设置宽度
        // Height comes from the unrounded width: a 1080-pixel window gives 961.2 wide, truncated
        // to 961, and 961.2 / 666 * 780 is about 1125.7, truncated to 1125.
        lp.height = (windowWidth / 666 * 780).toInt()
        lp.gravity = Gravity.CENTER

        window.attributes = lp
    }

    /**
     * Each call builds a fresh feature with 12dp converted to pixels for both radii, so the
     * corners get equal horizontal and vertical rounding on any density.
     */
    private fun rootFeature(): TalvarioRoundRectFeature {
        val talvarioRoundRectFeature = TalvarioRoundRectFeature()
        //圆角半径宽度
        talvarioRoundRectFeature.setRadiusX(DimensionUtil.dip2px(12f).toFloat())
        //圆角半径高度
        talvarioRoundRectFeature.setRadiusY(DimensionUtil.dip2px(12f).toFloat())
        return talvarioRoundRectFeature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.addFeature(rootFeature())
        binding.ivRootBk.setImageUrl(item.bgIcon)

        binding.ivIcon.setImageUrl(item.bigIcon)
        binding.tvChange.text = item.dialogMsg

        // 特定礼品类型使用白色文字和白色描边按钮
        if (item.giftType == 2 && item.type == 4) {
            // Only the pair giftType 2 and type 4 changes the styling; any other pair keeps the
            // layout's default button background and text colours.
            binding.tvCancel.setBackgroundResource(R.drawable.bg_btn_stroke_ffffff_radius_22)
            binding.tvChange.setTextColor(Color.parseColor("#ffffff"))
            binding.tvCancel.setTextColor(Color.parseColor("#ffffff"))
        }

        binding.imgClose.onClick { dismiss() }
        binding.tvCancel.onClick { dismiss() }
        binding.tvClaim.onClick {
            // The callback fires before dismiss, so it runs while the dialog is still showing.
            callBack?.invoke()
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            item: QueryGiftExchangeDetailUIState,
            callBack: (() -> Unit)?,
        ) {
            // Unlike the companion in the business popup, this returns nothing, so callers keep no
            // reference they could use to dismiss it.
            QuestCenterConvertDialog(context, item, callBack).show()
        }
    }
}
