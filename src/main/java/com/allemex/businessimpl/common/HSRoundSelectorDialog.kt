/*
 * Bottom sheet dialog that shows a title, a close button, a "start design" button and a child
 * fragment supplied by the caller. The caller sets contentBuilder and onDesignClick and passes
 * "title" and "heightRatio" in arguments before showing it. onCreateView binds the title, and
 * onViewCreated sizes the window to a fraction of screen height, wires both buttons and places the
 * built fragment in R.id.container.
 */
package com.allemex.businessimpl.common

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.allemex.businessimpl.R
import com.allemex.businessimpl.databinding.HsDialogRoundSelectorBinding
import com.talvario.android.common.onClick
import com.talvario.utils.WindowUtils

class HSRoundSelectorDialog: AppCompatDialogFragment() {
    lateinit var binding: HsDialogRoundSelectorBinding
    /**
     * Called with this dialog so the content fragment can reach it, e.g. to dismiss it; left null,
     * the container stays empty.
     */
    var contentBuilder: ((HSRoundSelectorDialog) -> Fragment)? = null
    /**
     * Must be assigned before the design button is tapped, or the lateinit access throws.
     */
    lateinit var onDesignClick: () -> Unit

    companion object {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HsDialogRoundSelectorBinding.inflate(inflater, container, false);
        arguments?.let {
            binding.tvTitle.text = it.getString("title")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireDialog().window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // With ratio 0.85 and a window height of 2000 px, the dialog is 1700 px tall.
            lp.height = (heightRatio() * WindowUtils.getWindowSize().y).toInt()
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }

        onClick(binding.ivClose) {
            dismissAllowingStateLoss()
        }

        onClick(binding.rlStartDesign) {
            onDesignClick.invoke()
            dismissAllowingStateLoss()
        }

        contentBuilder?.let {
            val fragment = it.invoke(this)
            childFragmentManager.beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }

    fun heightRatio(): Float {
        // Bundle.getFloat returns 0 for a missing key, so 0.85 applies only when arguments is
        // null.
        return arguments?.getFloat("heightRatio") ?: 0.85F
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
