/*
 * Shows share options as a dialog that hosts a ShareCollectionFragment as a child fragment. The
 * companion start method builds the dialog, stores the title in its arguments, wires the share
 * callback and shows it right away. The layout is picked once from the current activity's
 * requested orientation: landscape gives a full-height panel on the right, and any other
 * orientation gives a panel across the bottom. If the dialog is created without content being set,
 * it dismisses itself instead of showing an empty container.
 */
package com.valrinor.hsdesigncore.share

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.allemex.businessimpl.R
import com.allemex.businessimpl.databinding.HsDialogShareSelectorBinding
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.WindowUtils

class ShareSelectorFragment : AppCompatDialogFragment() {

    companion object {
        /**
         * Returns the instance that is already shown. Choosing an option dismisses the dialog
         * first and then passes the data to onShareClick.
         */
        fun start(
            fm: FragmentManager,
            title: String?,
            tag: String?,
            onlyText: Boolean = false,
            from: String? = null,
            userId: String? = null,
            isSingleMedia: Boolean = false,
            isDownload: Boolean = true,
            isEdit: Boolean = true,
            linkMode: Boolean = false,
            onShareClick: (ShareContentData) -> Unit
        ): ShareSelectorFragment {
            return ShareSelectorFragment().also {
                it.content = ShareCollectionFragment.newInstance(
                    onlyText,
                    from,
                    userId,
                    isSingleMedia,
                    isDownload,
                    isEdit,
                    linkMode,
                ) { data ->
                    it.dismissAllowingStateLoss()
                    onShareClick(data)
                }
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("title", title)
                }
                it.show(fm, tag)
            }
        }
    }

    lateinit var binding: HsDialogShareSelectorBinding

    /**
     * Read once when the fragment is constructed. Only the exact landscape constant counts, and a
     * null activity falls back to the bottom layout.
     */
    private val isLandscape = ActivityHelper.getCurrentActivity()?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    /**
     * Only start assigns this. A fragment rebuilt by the system through its no-argument
     * constructor leaves it uninitialized.
     */
    lateinit var content: ShareCollectionFragment

    /**
     * setStyle must run before the dialog is created, and onAttach comes before that.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isLandscape) {
            setStyle(STYLE_NO_TITLE, R.style.HSRightDialogTheme)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HsDialogShareSelectorBinding.inflate(inflater, container, false)
        arguments?.let {
            binding.tvTitle.text = it.getString("title")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            if (isLandscape) {
                lp.gravity = Gravity.RIGHT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                // For example, a window 2400 px wide gives a panel 960 px wide.
                lp.width = (WindowUtils.getWindowSize().x * 0.4).toInt()
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = (WindowUtils.getWindowSize().y * 0.4).toInt()
                lp.gravity = Gravity.BOTTOM
            }
            window.attributes = lp
            ImmersiveStatusBarUtils.setTransparentStatusBar(window)
        }
        binding.ivClose.onClick {
            dismissAllowingStateLoss()
        }
        // This guard keeps replace from reading an uninitialized lateinit value, which would
        // throw.
        if (!::content.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.container, content)
            .commitAllowingStateLoss()
    }

}
