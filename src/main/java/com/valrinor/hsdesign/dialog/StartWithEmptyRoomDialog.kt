/*
 * Shows a centered card for one empty room, filled from a RoomItemUiState with its image, title,
 * new and pay badges and an optional author row, and lets the user start designing in it. The
 * static show helper builds the dialog, attaches the dismiss callback and shows it. setUpWindow
 * sizes the window, and onCreate binds the views and logs analytics keyed by the room id. The
 * start button picks a tool entry point by room.type, passing contest extras only when a contestId
 * is present. It then dismisses the dialog after a short delay and invokes the callback.
 */
package com.valrinor.hsdesign.dialog

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.databinding.DialogStartWithEmptyRoomV2Binding
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.valrinor.hstoolapi.model.ToolExtras
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.base.BaseDialog
import com.talvario.utils.ColorUtil
import com.talvario.utils.DimensionUtil
import com.talvario.utils.ImageStrategyUtil
import com.talvario.utils.ImageUtils
import com.talvario.utils.WindowUtils
import com.talvario.widget.TalvarioRoundRectFeature
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import com.taobao.phenix.compat.effects.BlurBitmapProcessor
import com.taobao.uikit.extend.feature.features.PhenixOptions

/**
 * A null or empty contestId means the tool is opened with no extras.
 */
class StartWithEmptyRoomDialog(
    context: Context,
    private val room: RoomItemUiState,
    private val contestId: String?,
    ) : BaseDialog(context) {
    /**
     * Inflated on first access, which happens when onCreate calls setContentView.
     */
    val binding by lazy { DialogStartWithEmptyRoomV2Binding.inflate(layoutInflater) }
    /**
     * Invoked only from the delayed action of the start button, not when the dialog is closed with
     * ivClose or dismissed in any other way.
     */
    var onDismissListener: (() -> Unit)? = null


    companion object {
        /**
         * @param context The context to use.  Usually your [android.app.Application] or
         * [android.app.Activity] object.
         */
        @JvmStatic
        fun show(
            context: Context,
            room: RoomItemUiState,
            contestId: String?,
            onDismissListener: (() -> Unit)?,
        ) {
            StartWithEmptyRoomDialog(context, room ,contestId).apply {
                this.onDismissListener = onDismissListener
            }.show()
        }
    }

    /**
     * Clearing the decor padding lets the content fill the computed width. For example, a 1080 px
     * window gives 1080 × 0.89 = 961.2, which toInt truncates to 961 px. Reassigning
     * window.attributes applies the edited params.
     */
    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.apply {
            width = (WindowUtils.getWindowSize().x * 0.89F).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }.run {
            window.attributes = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsUtils.getInstance().trackExposureEvent("community_detail_design", "room_pop_browse",  mapOf("room_id" to room.id))
        ImageUtils.setImageRoundFeature(binding.ivAvatar, DimensionUtil.dip2px(26f))
        binding.content.addFeature(rootFeature())
        binding.ivClose.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "pop_click_close" ,  mapOf("room_id" to room.id))
            dismiss()
        }

        binding.imgEmpty.setImageUrl(room.image)
        binding.imgEmpty.setDefaultPlaceHolder()
        binding.tvEmptyRoomName.text = room.title
        binding.tvNew.visibility = if (room.isNew) View.VISIBLE else View.GONE


        // When authorName is null or empty, the whole author row is hidden, and the avatar and
        // name are left unloaded.
        if (TextUtils.isEmpty(room.authorName)) {
            binding.llUser.visibility = View.GONE
        } else {
            binding.llUser.visibility = View.VISIBLE
            binding.ivAvatar.setImageUrl(room.authorAvatar)
            binding.tvName.text = room.authorName
        }
        // Styling runs only for exactly three components. runCatching swallows a
        // NumberFormatException from any non-numeric channel, which skips the tinting and the
        // shadow.
        kotlin.runCatching {
            val rgb = room.rgbColor
            if (rgb != null && rgb.size == 3) {
                // Integer-averages the three channels. Below 128 counts as dark, so the name text
                // turns white (255), otherwise black. For example, 100, 100 and 183 sum to 383,
                // and 383 / 3 = 127, which gives white text.
                var color1 = if ((Integer.parseInt(rgb[0]) + Integer.parseInt(rgb[1]) + Integer.parseInt(
                        rgb[2]
                    )) / 3 < 128
                ) 255 else 0
                val color2 = if ((Integer.parseInt(rgb[0]) + Integer.parseInt(rgb[1]) + Integer.parseInt(
                        rgb[2]
                    )) / 3 < 128
                ) 0 else 255
                color1 = Color.rgb(color1, color1, color1)
                val color3: Int = Color.rgb(color2, color2, color2)
                binding.tvName.setTextColor(color1)

                // The shadow is the room image requested at 200×100, blurred through the Phenix
                // processor and rounded to 26 dp like the avatar.
                binding.ivUserShadow.setImageUrl(ImageStrategyUtil.getFinalUrl(room.image, 200, 100))
                binding.ivUserShadow.setPhenixOptions(
                  PhenixOptions().bitmapProcessors(
                      BlurBitmapProcessor(context, 25, 4)
                  )
                )
                ImageUtils.setImageRoundFeature(binding.ivUserShadow, DimensionUtil.dip2px(26f))
            }
        }

        // Opens the author's profile page, with authorId passed as the uid query parameter.
        binding.llUser.onClick {
            Nav.from(context)
                .toUri(
                    Uri.parse("designapp://m.roomplanner.example/userProfile")
                        .buildUpon()
                        .appendQueryParameter("uid", room.authorId)
                        .build().toString()
                )
        }
        // The pay badge shows only when payType is 1.
        binding.imgPay.visibility = if (room.payType == 1) View.VISIBLE else View.GONE
        binding.tvStartDesign.paint.isFakeBoldText = true
        binding.tvStartDesign.setText(R.string.homepage_guide_action)
        binding.tvStartDesign.background = ColorUtil.rectDrawable(0xffeb5d46.toInt(), DimensionUtil.dip2px(8f))
        binding.tvStartDesign.onClick {
            // tool_version is "v3" only for type "1" and "v4" for everything else. The routing
            // below, however, handles only "1" and "2", so any other type opens no tool but still
            // dismisses.
            AnalyticsUtils.getInstance().trackClickEvent("room_list", "click_room", mapOf("room_id" to room.id, "source_page" to "home", "tool_version" to if ( room.type == "1") "v3" else "v4"))
            // Contest extras carry the contestId with an empty second value.
            val extras = if (contestId.isNullOrEmpty()) {
                null
            } else {
                ToolExtras(ToolContestExtras(contestId, ""))
            }
            when (room.type) {
                "1" -> (ApiCenter.apiMap.get(IHSToolRouter::class.java) as IHSToolRouter).toToolV3EmptyRoom(room.id, extras)
                "2" -> (ApiCenter.apiMap.get(IHSToolRouter::class.java) as IHSToolRouter).toToolV4EmptyRoom(room.id, extras)
            }
            // The dismiss and the callback are posted 200 ms later on the clicked view, and any
            // exception thrown while posting is swallowed.
            kotlin.runCatching {
                it.postDelayed({ dismiss() ; onDismissListener?.invoke()}, 200)
            }
        }
    }

    /**
     * Builds a new feature on each call that rounds the content card by 12 dp on both axes.
     */
    fun rootFeature() = TalvarioRoundRectFeature().also {
        it.setRadiusX(DimensionUtil.dip2px(12f).toFloat())
        it.setRadiusY(DimensionUtil.dip2px(12f).toFloat())
    }


}
