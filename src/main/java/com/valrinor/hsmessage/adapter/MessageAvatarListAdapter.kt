/*
 * Shows avatar URLs as a row of 24dp TUrlImageView items, each built in code with a placeholder,
 * 24dp corner rounding and center-crop scaling. The list is fixed at construction, and binding
 * only loads the URL at the bound position.
 */
package com.valrinor.hsmessage.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.uikit.extend.feature.view.TUrlImageView

class MessageAvatarListAdapter(val list: List<String>) : RecyclerView.Adapter<MessageAvatarListAdapter.ImageViewHolder>() {
    class ImageViewHolder(val imageView: TUrlImageView) : RecyclerView.ViewHolder(imageView) {
        fun setData(url: String) {
            imageView.setImageUrl(url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return TUrlImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(24.toDp(), 24.toDp())
            setDefaultPlaceHolder()
            setRoundCorner(24.toDp())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.run {
            ImageViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.setData(list[position])
    }

    /**
     * Caps the row at six: a list of 10 URLs shows 6 and a list of 4 shows 4. onBindViewHolder
     * therefore never indexes past the cap.
     */
    override fun getItemCount(): Int = list.size.coerceAtMost(6)
}
