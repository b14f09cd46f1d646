/*
 * Supplies the empty-state view for a filtered contest list, with a rounded retry button that
 * forwards clicks to the registered empty-action listener.
 */
package com.valrinor.hsdesign.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.valrinor.hsdesign.databinding.LayoutContestFilterResultEmptyBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.commonview.interf.IEmptyUIKit
import com.talvario.utils.ColorUtil

class ContestFilterResultEmptyKit : IEmptyUIKit {
    private var binding: LayoutContestFilterResultEmptyBinding? = null
    private var emptyAction: IEmptyUIKit.OnEmptyActionListener? = null
    override fun createView(context: Context?): View {
        // Inflates only once; later calls return the same root view.
        if (binding == null) {
            binding = LayoutContestFilterResultEmptyBinding.inflate(LayoutInflater.from(context)).apply {
                tvContestFilterRetry.background = ColorUtil.rectDrawable(
                    0xFF2C8CD6.toInt(), 6.toDp()
                )
                // The listener is read at click time, so it may be set before or after createView.
                tvContestFilterRetry.onClick {
                    emptyAction?.onEmptyAction()
                }
            }
        }
        return binding?.root!!
    }

    override fun setOnEmptyActionListener(listener: IEmptyUIKit.OnEmptyActionListener?) {
        emptyAction = listener
    }
}
