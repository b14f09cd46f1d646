/*
 * Shows up to three 42dp images as a fading stack. Each view is built in code with a placeholder
 * and a rounded white border. Each bind sets the URL, then an alpha and an elevation taken from
 * the holder's adapter position.
 */
package com.valrinor.hsmessage.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.toDp
import com.talvario.utils.ImageUtils
import com.taobao.uikit.extend.feature.view.TUrlImageView

class MessageImageListAdapter(val list: List<String>) : RecyclerView.Adapter<MessageImageListAdapter.ImageViewHolder>() {
    class ImageViewHolder(val imageView: TUrlImageView) : RecyclerView.ViewHolder(imageView) {
        fun setData(url: String) {
            imageView.setImageUrl(url)
            // The else branch restores full alpha, so a view recycled from position 1 or 2 and
            // rebound at 0 does not keep its fade. NO_POSITION (-1) also lands here.
            when (absoluteAdapterPosition) {
                1 -> imageView.alpha = 0.6f
                2 -> imageView.alpha = 0.3f
                else -> imageView.alpha = 1.0f
            }
            // Earlier items draw on top: position 0 gets z 3, position 1 gets 2 and position 2
            // gets 1.
            imageView.z = 3f - absoluteAdapterPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return TUrlImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(42.toDp(), 42.toDp())
            setDefaultPlaceHolder()
            ImageUtils.setImageRoundFeature(this, 6.toDp(), 1.toDp(), Color.WHITE)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.run {
            ImageViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.setData(list[position])
    }

    /**
     * With the cap at three, only positions 0 to 2 exist, matching the alpha cases above.
     */
    override fun getItemCount(): Int = list.size.coerceAtMost(3)
}
