/*
 * Shows a bottom-anchored dialog with a title, an optional subtitle and a close button, whose body
 * is a child fragment made by a builder the caller supplies. Callers go through start(), which
 * stores the builder and the dismiss callback on the instance, puts title, subtitle and height
 * ratio into the arguments bundle, and shows the dialog. onCreateView fills the header from that
 * bundle. onViewCreated then sizes the window to full width and a share of the window height,
 * wires the close button and inserts the built fragment.
 */
package com.valrinor.hscommunity.detail.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.allemex.businessimpl.R
import com.allemex.businessimpl.databinding.HsDialogRoundSelectorBinding
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.talvario.android.common.onClick
import com.talvario.utils.WindowUtils

class MediaTextPicListToToolDialogFragment : AppCompatDialogFragment() {

    private lateinit var binding: HsDialogRoundSelectorBinding
    /**
     * Called with this dialog during onViewCreated so the built fragment can reach its host; when
     * null, the container stays empty.
     */
    var contentBuilder:((MediaTextPicListToToolDialogFragment)->Fragment)? = null
    /**
     * Invoked from onDestroy, so it runs whenever this fragment is destroyed, not only when the
     * user closes it.
     */
    var onDismissCallBack: (() -> Unit)? = null

    companion object {
        /**
         * Share of the window height taken by the dialog.
         */
        private const val DEFAULT_HEIGHT_RATIO = 0.85f

        fun start(
            fm: FragmentManager,
            title: String?,
            tag: String?,
            subTitle:  String?="",
            heightRatio: Float = DEFAULT_HEIGHT_RATIO,
            contentBuilder: (MediaTextPicListToToolDialogFragment)->Fragment,
            onDesignClick:() -> Unit
        ): MediaTextPicListToToolDialogFragment {
            val fragment =  MediaTextPicListToToolDialogFragment()
            fragment.onDismissCallBack = onDesignClick
            fragment.contentBuilder = contentBuilder
            val args = Bundle()
            args.putString("title", title)
            args.putFloat("heightRatio", heightRatio)
            if(!TextUtils.isEmpty("sub_title"))
            {
                args.putString("sub_title", subTitle)
            }
            fragment.arguments = args
            fragment.show(fm, tag)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setStyle(STYLE_NO_TITLE, com.allemex.businessimpl.R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HsDialogRoundSelectorBinding.inflate(inflater, container, false)
        arguments?.let {
            // The subtitle row keeps its layout default unless the bundle holds a non-empty
            // sub_title.
            binding.tvTitle.text = it.getString("title")
            if(!TextUtils.isEmpty(it.getString("sub_title")))
            {
                binding.llSubtitle.visibility = View.VISIBLE
                binding.tvSubtitle.text = it.getString("sub_title")
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireDialog().window
        if (window != null) {
            window.decorView.setPadding(0,0,0,0)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            val windowSize = WindowUtils.getWindowSize()
            // With the default 0.85 and a window 2000 pixels tall, the dialog is 1700 pixels high
            // and sits on the bottom edge.
            val height = (heightRatio() * windowSize.y).toInt()
            params.height  = height
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        binding.ivClose.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("parameter_list",
                "close",
                null)
            dismissAllowingStateLoss()
        }
        binding.rlStartDesign.isVisible = false
        contentBuilder?.let {
            // replace swaps out any fragment already in the container, so a repeated onViewCreated
            // does not stack copies; the state-loss commit lets this run even after state is
            // saved.
            childFragmentManager.beginTransaction().replace(R.id.container,it.invoke(this)).commitAllowingStateLoss()
        }
    }

    /**
     * Each dismissal through this method, including the close button's, logs a mask_clk event
     * after the dialog is dismissed.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        AnalyticsUtils.getInstance().trackClickEvent("parameter_list", "mask_clk",null)
    }

    /**
     * Returns the ratio that start() stored; the default is used only when the fragment has no
     * arguments bundle.
     */
    fun heightRatio(): Float {
        arguments?.let {
            return it.getFloat("heightRatio")
        }
        return DEFAULT_HEIGHT_RATIO
    }



    override fun onDestroy() {
        onDismissCallBack?.invoke()
        super.onDestroy()
    }
}
