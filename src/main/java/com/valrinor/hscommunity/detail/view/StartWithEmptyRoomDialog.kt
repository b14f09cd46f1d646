/*
 * Shows a centered dialog previewing an empty room and lets the user start designing it. The
 * companion show builds and displays it, setUpWindow sizes the window, and onCreate fills the
 * image, name and paid badge from the room, logs an exposure event and wires the two buttons.
 * Starting a design first dismisses the dialog. It then either opens the purchase page for a paid
 * room when the viewer is not VIP, or routes to the tool that matches the room type.
 */
package com.valrinor.hscommunity.detail.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.databinding.DialogStartWithEmptyRoomBinding
import com.valrinor.hscommunity.detail.bean.EmptyRoomBean
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setAspectRatio
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.base.BaseDialog
import com.talvario.utils.ColorUtil
import com.talvario.utils.DimensionUtil
import com.talvario.utils.WindowUtils
import com.talvario.widget.TalvarioRoundRectFeature
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

/**
 * 开始设计空房间
 *
 */
class StartWithEmptyRoomDialog(
    context: Context,
    val room: EmptyRoomBean
) : BaseDialog(context) {

    companion object {
        @JvmStatic
        fun show(context: Context, room: EmptyRoomBean) {
            StartWithEmptyRoomDialog(context, room).show()
        }
    }

    /**
     * Inflated on first access, which happens in onCreate through setContentView, so the views
     * exist before the listeners below are set.
     */
    val binding: DialogStartWithEmptyRoomBinding by lazy { DialogStartWithEmptyRoomBinding.inflate(layoutInflater) }

    override fun setUpWindow(window: Window) {
        // Clearing the decor padding lets the content fill the computed width with no extra inset
        // around it.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes.apply {
            // Width is 89% of the window width, truncated to an int: a 1080 px wide window gives
            // 961 px, while the height follows the content.
            width = (WindowUtils.getWindowSize().x * 0.89f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 曝光
        AnalyticsUtils.getInstance().trackExposureEvent(
            "community_detail_design",
            "room_pop_browse",
            mapOf(
                "room_id" to room.id
            )
        )

        // Rounds the corners of the content container with the 12 dp radius built in rootFeature.
        binding.content.addFeature(rootFeature())
        binding.ivClose.onClick {
            // 点击
            AnalyticsUtils.getInstance().trackClickEvent(
                "community_detail_design",
                "pop_click_close",
                mapOf(
                    "room_id" to room.id
                )
            )
            dismiss()
        }

        binding.imgEmpty.setAspectRatio(3.0 / 4.0)
        binding.imgEmpty.setImageUrl(room.backgroundImgUrl)
        binding.imgEmpty.setDefaultPlaceHolder()

        binding.tvEmptyRoomName.text = room.roomName

        // The paid badge shows only for payType 1, the same value that gates the purchase redirect
        // below.
        binding.imgPay.visibility = if (room.payType == 1) View.VISIBLE else View.GONE
        binding.tvStartDesign.paint.isFakeBoldText = true
        binding.tvStartDesign.setText(R.string.homepage_guide_action)
        binding.tvStartDesign.background = ColorUtil.rectDrawable(-1352378, DimensionUtil.dip2px(8f))
        binding.tvStartDesign.onClick {
            // 点击
            AnalyticsUtils.getInstance().trackClickEvent(
                "community_detail_design",
                "pop_click_design",
                mapOf(
                    "room_id" to room.id
                )
            )

            dismiss()
            // A non-VIP user on a paid room goes to the purchase page instead of the tool. Any
            // navigation exception is swallowed, and the tool is not opened in either case.
            if (!(ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileIsVip &&
                room.payType == 1) {
                try {
                    Nav.from(context).toUri("talvario://m.talvario.com/purchase?path=room_detail_paid_room")
                } catch (e: java.lang.Exception) {
                }
                return@onClick
            }
            // Room types other than the two handled here do nothing beyond the tracked click and
            // the dismissal.
            when (room.type) {
                EmptyRoomBean.ROOM_TYPE_CASUAL -> {
                    (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV3EmptyRoom(room.id,null)
                }
                EmptyRoomBean.ROOM_TYPE_PRO -> {
                    (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV4EmptyRoom(room.id,null)
                }
            }
        }
    }

    fun rootFeature() = TalvarioRoundRectFeature().apply {
        setRadiusX(DimensionUtil.dip2px(12f).toFloat())
        setRadiusY(DimensionUtil.dip2px(12f).toFloat())
    }
}
