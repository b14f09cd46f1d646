/*
 * Shows a bottom-aligned, full-width dialog sheet whose body is a child fragment made by the
 * contentBuilder callback. start() sets that builder to create a PublishCollectFragment whose
 * dismiss listener closes this dialog. The builder must be set before onViewCreated runs, since it
 * is called only there. binding is lateinit and becomes usable once onCreateView has run.
 */
package com.valrinor.hscommunity.publish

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
import com.valrinor.hscommunity.databinding.HsDialogPublishTemplateSelectorBinding
import com.talvario.utils.WindowUtils

/**
 * 模板选择sheet
 */
class PublishTemplateSelectorFragment : AppCompatDialogFragment() {
    lateinit var binding: HsDialogPublishTemplateSelectorBinding
    /**
     * Called once, in onViewCreated, with this dialog; if null, the container stays empty. It is a
     * plain field and is not kept in arguments, so a fragment recreated by the system starts with
     * it null.
     */
    var contentBuilder : ((PublishTemplateSelectorFragment) -> Fragment)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style is set in onAttach so it is in place before the dialog is built and themed.
        setStyle(STYLE_NO_TITLE,R.style.HSTranslucentBottomShowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HsDialogPublishTemplateSelectorBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //dialog宽度铺满,高度为窗口高度,底部对齐
        requireDialog().window?.apply {
            this.decorView.setPadding(0,0,0,0)
            val lp: WindowManager.LayoutParams = getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is the window height from WindowUtils rather than MATCH_PARENT, so the
            // sheet fills the window while staying bottom-anchored.
            lp.height = WindowUtils.getWindowSize().y
            lp.gravity = Gravity.BOTTOM
            attributes=lp
        }
        // The child replaces whatever is already in R.id.container, and commitAllowingStateLoss
        // lets the transaction go through even after state has been saved.
        contentBuilder?.invoke(this)?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.container,it)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{

        /**
         * 展示模板选择sheet
         */
        fun start(fm: FragmentManager, tag: String?): PublishTemplateSelectorFragment {
            val fragment = PublishTemplateSelectorFragment()
            fragment.apply {
                contentBuilder = {
                    PublishCollectFragment().apply {
                        setOnDismissListener {
                            // Closing the child closes the whole sheet, using the
                            // state-loss-tolerant dismiss to match the commit above.
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            fragment.arguments = Bundle()
            fragment.show(fm, tag)
            return fragment
        }
    }
}
