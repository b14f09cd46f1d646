/*
 * Supplies an empty-state view with a reset control, inflated once and then reused, and passes
 * reset clicks to whichever listener is set.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valrinor.hsmodel.databinding.LayoutEmptyResetFilterBinding
import com.talvario.android.common.onClick
import com.talvario.commonview.interf.IEmptyUIKit

class EmptyUIKit : IEmptyUIKit {
    private var binding: LayoutEmptyResetFilterBinding? = null
    private var emptyActionListener: IEmptyUIKit.OnEmptyActionListener? = null
    override fun createView(context: Context): View {
        // Inflation happens only on the first call, so later calls return the same root view, even
        // when a different context is passed.
        if (binding == null) {
            binding =
                LayoutEmptyResetFilterBinding.inflate(LayoutInflater.from(context), null, false)
            binding?.tvReset?.onClick {
                // The listener is read at click time, so it can be set before or after createView.
                emptyActionListener?.onEmptyAction()
            }
        }
        return binding!!.root
    }

    override fun setOnEmptyActionListener(listener: IEmptyUIKit.OnEmptyActionListener) {
        this.emptyActionListener = listener
    }
}
