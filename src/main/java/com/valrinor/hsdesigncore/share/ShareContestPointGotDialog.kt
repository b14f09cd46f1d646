/*
 * Shows a centered dialog that the user cannot cancel, with a title and subtitle taken from the
 * constructor; setUpWindow sizes the window and onCreate binds the two texts.
 */
package com.valrinor.hsdesigncore.share

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.valrinor.hsdesigncore.databinding.HsDialogShareContestPointGotBinding
import com.talvario.android.common.toDp
import com.talvario.base.BaseDialog
import com.talvario.utils.WindowUtils
import kotlin.math.min

class ShareContestPointGotDialog(context: Context, val successTitle: String?, val successSubtitle: String?) : BaseDialog(context) {
    val binding by lazy { HsDialogShareContestPointGotBinding.inflate(layoutInflater) }

    override fun setUpWindow(window: Window) {

        window.decorView.setPadding(0, 0, 0, 0)
        val attr = window.attributes
        attr.width =
            min((WindowUtils.getWindowSize().x * 0.888).toInt(), 400.toDp())
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr.gravity = Gravity.CENTER
        window.attributes = attr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back presses and outside taps do not close the dialog, so it must be dismissed from
        // code.
        setCancelable(false)
        binding.tvTitle.text = successTitle
        binding.tvSubtitle.text = successSubtitle

    }
}
