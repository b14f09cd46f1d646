/*
 * Shows a full-screen congratulations dialog with a point value; show builds and displays it,
 * onCreate binds the views, and tapping the close icon dismisses it before running the optional
 * callback.
 */
package com.valrinor.hsdesign.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window

import com.valrinor.hsdesign.databinding.DialogQuestCongratsBinding
import com.valrinor.hsdesigncore.utils.setTextViewStyles
import com.talvario.android.common.onClick
import com.talvario.base.BaseDialog
import com.talvario.utils.WindowUtils

class QuestCongratsDialog(
    context: Context,
    private val point: String,
    private val callBack: (() -> Unit)?,
) : BaseDialog(context) {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { DialogQuestCongratsBinding.inflate(layoutInflater) }

    /**
     * Sizes the window to the dimensions from WindowUtils and clears the decor padding so the
     * layout reaches the window edges.
     */
    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowUtils.getWindowSize().x
        lp.height = WindowUtils.getWindowSize().y
        lp.gravity = Gravity.CENTER

        window.attributes = lp
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.setTextViewStyles("#FFFFFF", "#FFD64C", "#F6A13A")
        binding.tvCount.text = point
        // Dismisses before invoking the callback; a null callback just closes the dialog.
        binding.ivClose.onClick {
            dismiss()
            callBack?.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            point: String,
            callBack: (() -> Unit)?,
        ) {
            QuestCongratsDialog(context, point, callBack).show()
        }
    }
}
