/*
 * Bottom sheet dialog with a title, a close button and a caller-built child fragment, shown
 * through start. start puts the title and height ratio into arguments and keeps the content
 * builder in a field, then shows the dialog. onCreateView reads the title from arguments, and
 * onViewCreated stretches the window to full width at the bottom with its height set by
 * heightRatio. It then attaches the fragment from contentBuilder to R.id.container. The builder is
 * held only in memory and not in the arguments bundle, so a dialog recreated by the framework has
 * no content fragment.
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
import androidx.fragment.app.FragmentManager
import com.allemex.businessimpl.R
import com.allemex.businessimpl.databinding.HsDialogSelectorBinding
import com.talvario.utils.WindowUtils

class HSSelectorDialog: AppCompatDialogFragment() {
    lateinit var binding: HsDialogSelectorBinding
    var contentBuilder: ((HSSelectorDialog) -> Fragment)? = null

    companion object {
        /**
         * Returns the dialog so the caller can dismiss it later; the tag identifies it in the
         * given FragmentManager.
         */
        fun start(
            fm: FragmentManager, title: String?, tag: String?,
            heightRatio: Float = 0.85F, contentBuilder: (HSSelectorDialog) -> Fragment
        ): HSSelectorDialog {
            val dialog = HSSelectorDialog()
            // Stored as a field because a lambda cannot go into a Bundle.
            dialog.contentBuilder = contentBuilder
            val args = Bundle()
            args.putString("title", title)
            args.putFloat("heightRatio", heightRatio)
            dialog.arguments = args
            // show commits a transaction, so the view callbacks that read the builder and
            // arguments run afterwards.
            dialog.show(fm, tag)
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HsDialogSelectorBinding.inflate(inflater, container, false);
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
            // Height is the ratio times the window height, e.g. 0.6 × 1920 gives 1152 px.
            lp.height = (heightRatio() * WindowUtils.getWindowSize().y).toInt()
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }

        // Dismisses with state loss allowed, so closing after the host has saved its state does
        // not throw.
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // replace swaps out any fragment already in the container, so a second pass through
        // onViewCreated shows a single content fragment.
        contentBuilder?.let {
            val fragment = it.invoke(this)
            childFragmentManager.beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }

    fun heightRatio(): Float {
        // Bundle.getFloat yields 0 for a missing key, so the 0.85 default applies only when
        // arguments is null.
        return arguments?.getFloat("heightRatio") ?: 0.85F
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
