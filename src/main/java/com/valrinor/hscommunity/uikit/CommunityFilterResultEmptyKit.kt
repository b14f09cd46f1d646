/*
 * Supplies the empty-result view for community filter results. createView inflates the layout
 * once, styles the retry button, and sends its clicks to the listener stored by
 * setOnEmptyActionListener.
 */
package com.valrinor.hscommunity.uikit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valrinor.hscommunity.databinding.LayoutCommunityFilterResultEmptyBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.commonview.interf.IEmptyUIKit
import com.talvario.utils.ColorUtil

class CommunityFilterResultEmptyKit:IEmptyUIKit {
    private var binding: LayoutCommunityFilterResultEmptyBinding? = null
    private var emptyAction: IEmptyUIKit.OnEmptyActionListener? = null

    override fun createView(context: Context?): View {
        // The binding is cached, so repeated calls return the same root view, and only the first
        // call's context is used.
        if(binding == null) {
            binding = LayoutCommunityFilterResultEmptyBinding.inflate(LayoutInflater.from(context))
            binding!!.tvCommunityFilterRetry.background = ColorUtil.rectDrawable(0xFF2C8CD6.toInt(),6.toDp())
            binding!!.tvCommunityFilterRetry.onClick {
                // The listener is read at click time, so one set after createView still gets
                // clicks, and a null listener makes the click do nothing.
                emptyAction?.onEmptyAction()
            }
        }
        return binding!!.root
    }

    override fun setOnEmptyActionListener(listener: IEmptyUIKit.OnEmptyActionListener?) {
        this.emptyAction = listener
    }
}
