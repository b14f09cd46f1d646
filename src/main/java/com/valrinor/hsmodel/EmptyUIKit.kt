/*
 * Supplies the empty-state view for a loading view. The layout is inflated on the first createView
 * and the same root is returned afterwards. A tap on the reset text calls whichever listener is
 * set at tap time, so a listener set after creation still works.
 */
package com.valrinor.hsmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valrinor.hsmodel.databinding.LayoutBoardEmptyBinding
import com.talvario.android.common.onClick
import com.talvario.commonview.interf.IEmptyUIKit

class EmptyUIKit : IEmptyUIKit {
    private var binding: LayoutBoardEmptyBinding? = null
    var emptyActionListener: IEmptyUIKit.OnEmptyActionListener? = null

    override fun createView(context: Context): View {
        if (binding == null) {
            binding =
                LayoutBoardEmptyBinding.inflate(LayoutInflater.from(context), null, false).apply {
                    // tvReset is nullable, so a layout variant without it gets no click handling.
                    tvReset?.onClick {
                        emptyActionListener?.onEmptyAction()
                    }
                }
        }
        return binding!!.root
    }

    override fun setOnEmptyActionListener(listener: IEmptyUIKit.OnEmptyActionListener) {
        emptyActionListener = listener
    }
}
