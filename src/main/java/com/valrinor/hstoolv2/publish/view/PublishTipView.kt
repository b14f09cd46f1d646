/*
 * Wraps the tip layout and lets the host attach separate click handlers to its tip area and its
 * hide area.
 */
package com.valrinor.hstoolv2.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valrinor.hstoolv2.databinding.LayoutViewPublishTipBinding
import com.talvario.android.common.onClick

class PublishTipView : FrameLayout {

    val binding = LayoutViewPublishTipBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The callback runs through the shared onClick helper on the llTip view.
     */
    fun setTipOnClick(callback: () -> Unit) {
        binding.llTip.onClick {  callback() }
    }

    fun setHideOnClick(callback:()->Unit){
        binding.llHide.onClick { callback() }
    }
}
