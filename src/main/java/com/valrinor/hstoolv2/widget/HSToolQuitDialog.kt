/*
 * Shows a centered exit dialog for the design tool with three choices: cancel, save the draft, or
 * discard it. Each button logs a "gameplay_exit_pop" click with the room, design and tool version
 * from the controller, then closes the dialog. Save and discard also send a notification to the JS
 * side. Discard also clears the local design cache and runs onQuit. The window is sized in init,
 * before onCreate inflates the layout and wires the buttons.
 */
package com.valrinor.hstoolv2.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.taobao.windvane.standardmodal.WVStandardEventCenter
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hstoolv2.databinding.LayoutToolQuitDialogBinding
import com.valrinor.hstoolv2.js.DesignLocalCacheManager
import com.valrinor.hstoolv2.utils.HSToolV2Controller
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.utils.ColorUtil
import com.talvario.utils.WindowUtils
import com.taobao.hsresource.R

class HSToolQuitDialog(
    context: Context,
    val hsToolV2Controller: HSToolV2Controller,
    val canEdit: Boolean,
    var onQuit: (() -> Unit)?,
) : AppCompatDialog(context, com.allemex.businessimpl.R.style.HSDialogTheme) {

    lateinit var viewBinding: LayoutToolQuitDialogBinding

    init {
        window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            // Sets the width to 43% of the window width, truncated to whole pixels; for example, a
            // 1000 px wide window gives a 430 px dialog. The height follows the content.
            lp.width = (WindowUtils.getWindowSize().x * 0.43).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = LayoutToolQuitDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.root.background = ColorUtil.rectDrawable(Color.WHITE, 15.toDp())
        viewBinding.tvToolQuitCancel.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "gameplay_exit_pop", "draft_cancel",
                mapOf(
                    "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                    "design_id" to hsToolV2Controller.toolV2Params?.designId,
                    "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                )
            )
            dismiss()
        }
        viewBinding.tvToolQuitSave.paint.isFakeBoldText = true
        viewBinding.tvToolQuitSave.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "gameplay_exit_pop", "draft_save",
                mapOf(
                    "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                    "design_id" to hsToolV2Controller.toolV2Params?.designId,
                    "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                )
            )
            // Save only notifies JS and closes the dialog. It leaves the local cache as it is and
            // never calls onQuit.
            WVStandardEventCenter.postNotificationToJS("onSaveDesignDraft", null)
            dismiss()
        }
        viewBinding.tvToolQuitDiscard.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "gameplay_exit_pop", "draft_delete",
                mapOf(
                    "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                    "design_id" to hsToolV2Controller.toolV2Params?.designId,
                    "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                )
            )
            WVStandardEventCenter.postNotificationToJS("onDiscardDesignDraft", null)
            // onQuit must run before dismiss(), because dismiss() sets it to null; calling it
            // afterwards would do nothing.
            DesignLocalCacheManager.remove()
            onQuit?.invoke()
            dismiss()
        }
        // Tips text depends on the tool version
        if (canEdit) {
            // The version checks are exact string matches. "v3" shows the save-after text, while
            // "v4" and "v6" both show the save-before text. Any other version, or missing params,
            // keeps the text from the layout, and nothing is changed when canEdit is false.
            if (hsToolV2Controller.toolV2Params?.toolVersion == "v3") {
                viewBinding.tvTipsDescription.text =
                    AppGlobals.getApplication().getString(R.string.hs_secondedit_save_after)
            }
            if (hsToolV2Controller.toolV2Params?.toolVersion == "v4") {
                viewBinding.tvTipsDescription.text =
                    AppGlobals.getApplication().getString(R.string.hs_secondedit_save_before)
            }
            if (hsToolV2Controller.toolV2Params?.toolVersion == "v6") {
                viewBinding.tvTipsDescription.text =
                    AppGlobals.getApplication().getString(R.string.hs_secondedit_save_before)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the callback after every close, including cancel and save, means it cannot be
        // called again from this dialog.
        onQuit = null
    }

    companion object

}
