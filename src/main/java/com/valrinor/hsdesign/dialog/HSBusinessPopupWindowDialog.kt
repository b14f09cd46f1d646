/*
 * Shows a promotional sheet anchored to the bottom of the screen, built from a
 * BusinessPopupWindowBeanData. setUpWindow makes the window full width and as tall as its content
 * at the bottom, and onCreate fills the inflated layout with texts and colours and shows either a
 * gradient text panel or a full background image, chosen by item.type. The primary button runs the
 * caller's callback, dismisses the dialog and then navigates to button1's Android link. The
 * secondary button appears only when button2 exists, and it just dismisses. The companion show()
 * builds and shows the dialog in one step and returns it.
 */
package com.valrinor.hsdesign.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.isVisible

import com.valrinor.hsdesign.bean.BusinessPopupWindowBeanData
import com.valrinor.hsdesign.databinding.DialogBusinessPopupWindowBinding
import com.valrinor.hsdesigncore.utils.ScreenUtils
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.base.BaseDialog
import com.talvario.utils.ColorUtil
import com.taobao.android.nav.Nav

class HSBusinessPopupWindowDialog(
    context: Context,
    private val item: BusinessPopupWindowBeanData,
    private val callBack: (() -> Unit)?,
) : BaseDialog(context) {

    /**
     * This flag is read only inside onCreate, so it must be set before the dialog is first shown;
     * when true it forces the gradient text panel on whatever item.type says.
     */
    @JvmField
    var DEBUG_MODE = false

    /**
     * The binding is inflated on first access, which happens in onCreate through setContentView,
     * and every view reference below goes through this single binding.
     */
    private val binding by lazy { DialogBusinessPopupWindowBinding.inflate(layoutInflater) }

    override fun setUpWindow(window: Window) {
        // The decor view's default padding is removed so that the MATCH_PARENT width reaches the
        // screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM

        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val systemNavigationHeight = ScreenUtils.getNavigationBarHeight(context)
        // 导航栏高度超过80时隐藏底部填充视图
        if (systemNavigationHeight > 80) {
            // The fill view stays only for shorter navigation bars: a reported height of 120 hides
            // it, while 60 leaves it showing.
            binding.vNavBarFill.visibility = View.GONE
        }

        binding.tvOk.setOutlineCorner(25.toDp())

        //背景
        binding.rootView.background = GradientDrawable().apply {
            // Each colour field gets a "#" prefix before parsing, so a null field becomes the text
            // "#null", and the second argument is passed as the fallback colour.
            colors = intArrayOf(
                ColorUtil.parseColorOrDefault("#${item.startColor}", "#FFDA42"),
                ColorUtil.parseColorOrDefault("#${item.centerColor}", "#4D0000"),
                ColorUtil.parseColorOrDefault("#${item.endColor}", "#4DAF89"),
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM

            // Radii come in x,y pairs per corner in the order top-left, top-right, bottom-right,
            // bottom-left, so only the top corners are rounded, which suits a sheet that sits on
            // the bottom edge.
            cornerRadii = floatArrayOf(
                28.toDp().toFloat(), 28.toDp().toFloat(),//左上
                28.toDp().toFloat(), 28.toDp().toFloat(),//右上
                0f, 0f,//右下
                0f, 0f//左下
            )
        }

        //关闭按钮
        binding.tvCancel.onClick { dismiss() }

        //按钮
        binding.tvOk.onClick {
            // The callback runs before dismiss and before navigation, so the caller reacts while
            // the dialog is still showing; androidLink is read with a safe call and may be null.
            callBack?.invoke()
            dismiss()
            Nav.from(context).toUri(item.button1?.androidLink)
        }

        //显示文案背景
        binding.rootView.isVisible = item.type == 1
        //显示整张图
        binding.ivBg.isVisible = item.type != 1

        if (DEBUG_MODE) {
            //显示文案背景
            binding.rootView.isVisible = true
            //显示整张图
            binding.ivBg.isVisible = false
        }
        // The image URL is set even when ivBg has been hidden by type or DEBUG_MODE.
        binding.ivBg.setImageUrl(item.bgImagePhone)
        // The cancel button appears only when button2 exists; when it is null, its text and colour
        // below fall back through the null-safe reads.
        binding.tvCancel.isVisible = item.button2 != null
        binding.tvTitle.text = item.title?.contentMdsKeyValue
        binding.tvSubtitle.text = item.subTitle?.contentMdsKeyValue
        binding.tvOk.text = item.button1?.contentMdsKeyValue
        binding.tvCancel.text = item.button2?.contentMdsKeyValue

        binding.tvTitle.setTextColor(ColorUtil.parseColorOrDefault("#${item.title?.fontColor}", "#000000"))
        binding.tvSubtitle.setTextColor(ColorUtil.parseColorOrDefault("#${item.subTitle?.fontColor}", "#000000"))
        binding.tvOk.setTextColor(ColorUtil.parseColorOrDefault("#${item.button1?.fontColor}", "#ffffff"))
        binding.tvCancel.setTextColor(ColorUtil.parseColorOrDefault("#${item.button2?.fontColor}", "#000000"))

        binding.tvOk.setBackgroundColor(
            ColorUtil.parseColorOrDefault("#${item.button1?.bgColor}", "#000000")
        )

        // Outside touches and the back key are both turned off, which leaves the two buttons as
        // the user's way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            item: BusinessPopupWindowBeanData,
            callBack: (() -> Unit)?,
        ): HSBusinessPopupWindowDialog {
            // The dialog is returned after show() so callers can dismiss it later.
            return HSBusinessPopupWindowDialog(context, item, callBack).also { it.show() }
        }
    }
}
