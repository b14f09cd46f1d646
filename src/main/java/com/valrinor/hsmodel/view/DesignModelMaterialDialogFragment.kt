/*
 * Shows a bottom-anchored, full-width dialog with a title, an optional subtitle, a close control
 * and a start-design row, and hosts a caller-built child fragment in its container. Callers use
 * start(), which puts the title, subtitle and height ratio in arguments and the two lambdas in
 * fields. onCreateView fills in the texts, onViewCreated sizes the window and places the child,
 * and a bus collector shows or hides the start-design row.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.VideoCreateNewDesignBtnEvent
import com.allemex.businessimpl.databinding.HsDialogRoundSelectorBinding
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.talvario.android.common.onClick
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.launch

class DesignModelMaterialDialogFragment: AppCompatDialogFragment() {
    private lateinit var binding: HsDialogRoundSelectorBinding
    /**
     * Invoked from onDestroy, so it runs when the fragment is torn down, whichever way it was
     * dismissed; start() sets it to the caller's onDesignClick.
     */
    var onDismissCallBack : (() -> Unit)? = null
    /**
     * Called with this dialog in onViewCreated to produce the child fragment; it is held in a
     * field, not in arguments, so it is null unless start() or a caller sets it.
     */
    var contentBuilder: ((DesignModelMaterialDialogFragment) -> Fragment)? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style is set here because it has to be in place before the dialog is created, which
        // happens after attach.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HsDialogRoundSelectorBinding.inflate(inflater, container, false)
        arguments?.let {
            binding.tvTitle.text = it.getString(HS_DIALOG_TITLE)
            // The subtitle row is made visible only when a non-empty subtitle was passed;
            // otherwise it keeps the layout's default visibility.
            if (!TextUtils.isEmpty(it.getString(HS_DIALOG_SUB_TITLE))) {
                binding.llSubtitle.visibility = View.VISIBLE
                binding.tvSubtitle.text = it.getString(HS_DIALOG_SUB_TITLE)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireDialog().window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            // Reassigning attributes applies the changes; for example, a ratio of 0.85 on a window
            // 2000 px tall gives a sheet 1700 px high, pinned to the bottom.
            window.attributes =
                window.attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = (heightRatio() * WindowUtils.getWindowSize().y).toInt()
                    gravity = Gravity.BOTTOM
                }
        }

        binding.ivClose.onClick {
            // This logs a close click, and the dismissAllowingStateLoss override then also logs a
            // mask_clk event.
            AnalyticsUtils.getInstance().trackClickEvent("parameter_list", "close", null)
            dismissAllowingStateLoss()
        }
        binding.rlStartDesign.onClick {
            dismissAllowingStateLoss()
        }

        // If no builder was set, the container is left empty.
        contentBuilder?.let {
            childFragmentManager.beginTransaction().replace(R.id.container, it(this)).commitAllowingStateLoss()
        }
        // Show or hide the start-design button as events arrive on the bus
        lifecycleScope.launch {
           // Collection runs in the fragment's lifecycleScope and ends when that scope is
           // cancelled on destroy; events of any other type are ignored.
           HSBus.busImpl.bus.collect{
                if (it is VideoCreateNewDesignBtnEvent){
                    if (it.isShow){
                        binding.rlStartDesign.visibility = View.VISIBLE
                    }else{
                        binding.rlStartDesign.visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Every dismiss that goes through this method, including the close and start-design clicks,
     * records a mask_clk event after dismissing.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        AnalyticsUtils.getInstance().trackClickEvent("parameter_list", "mask_clk", null)
    }

    /**
     * Reads the ratio from arguments, where a missing key yields 0; 0.85 is used only when there
     * are no arguments at all.
     */
    fun heightRatio(): Float {
        val arguments = arguments
        if (arguments != null) {
            return arguments.getFloat(HS_DIALOG_RATIO)
        }
        return 0.85f

    }

    companion object {
        const val HS_DIALOG_TITLE = "title"
        const val HS_DIALOG_SUB_TITLE = "sub_title"
        const val HS_DIALOG_RATIO = "heightRatio"

        /**
         * Builds, configures and shows the dialog in one call; the tag is passed to show so the
         * manager can find the fragment later.
         */
        fun start(
            fm: FragmentManager,
            title: String?,
            tag: String?,
            subTitle: String? = "",
            heightRatio: Float = 0.85f,
            contentBuilder: DesignModelMaterialDialogFragment.() -> Fragment,
            onDesignClick: () -> Unit
        ): DesignModelMaterialDialogFragment {
            val fragment = DesignModelMaterialDialogFragment()
            fragment.onDismissCallBack = onDesignClick
            fragment.contentBuilder = contentBuilder
            fragment.arguments = Bundle().apply {
                putString(HS_DIALOG_TITLE, title)
                putFloat(HS_DIALOG_RATIO, heightRatio)
                if (!TextUtils.isEmpty(HS_DIALOG_SUB_TITLE)) {
                    putString(HS_DIALOG_SUB_TITLE, subTitle)
                }
            }
            fragment.show(fm, tag)
            return fragment
        }
    }

    override fun onDestroy() {
        onDismissCallBack?.invoke()
        super.onDestroy()
    }
}
