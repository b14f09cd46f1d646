/*
 * Shows one label as a chip, with its name and an icon. Labels with no id use a white background
 * with black text and icon. Labels that have an id use a black background with white text and
 * icon. A null label changes nothing.
 */
package com.valrinor.hstoolv2.publish.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.allemex.businessimpl.R
import com.valrinor.hstoolv2.databinding.HsPublishTagBinding
import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class PublishTagItemView: FrameLayout {

    /**
     * Inflated into this frame at construction, so the views exist before setData runs.
     */
    var binding: HsPublishTagBinding = HsPublishTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(labelBean: LabelResponseBean.LabelBean?) {
        labelBean?.also {
            binding.tvName.text = it.labelName
            if (it.id == null) {
                binding.root.setBackgroundResource(R.drawable.hs_tag_white)
                binding.tvName.setTextColor(Color.BLACK)
                binding.icon.imageTintList = ColorStateList.valueOf(Color.BLACK)
            }else {
                binding.root.setBackgroundResource(R.drawable.hs_tag_black)
                binding.tvName.setTextColor(Color.WHITE)
                binding.icon.imageTintList = ColorStateList.valueOf(Color.WHITE)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet):super(context, attrs)
}
