/*
 * Binds the like-entrance row of the message list from an UnReadInfo: two horizontal image strips,
 * a count text and a time, plus a click callback set once on the root. The init block sets up both
 * strips once per holder. setData can then run on every rebind and switches between a filled state
 * and a bold title-only state.
 */
package com.valrinor.hsmessage.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hsmessage.R
import com.valrinor.hsmessage.databinding.HsMessageLikeEntranceBinding
import com.valrinor.hsmessage.model.UnReadInfo
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp

class LikeEntranceViewHolder(val binding: HsMessageLikeEntranceBinding, onClick: (View) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Both strips get their layout managers here, because setData only swaps in new adapters.
        binding.avatarList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.imgList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.avatarList.addItemDecoration(GagDecoration(4.toDp()))
        binding.imgList.addItemDecoration(GagDecoration(-34.toDp()))
        binding.root.onClick { onClick(it) }
    }

    fun setData(data: UnReadInfo?) {
        // A null entry hides the whole row, so a recycled holder does not keep showing old
        // content.
        itemView.isVisible = data != null
        if (data == null) return
        val context = itemView.context
        binding.msgIcon.setImageResource(R.drawable.ic_hs_message_entrance_like)
        // Both a positive count and at least one entry are needed. For example, totalCount 5 with
        // 2 entries shows the text for 5 but only two avatars and two images.
        if (data.totalCount > 0 && data.list.isNotEmpty()) {
            binding.avatarList.isVisible = true
            binding.imgList.isVisible = true
            binding.tvTime.isVisible = true
            binding.tvContent.paint.setFakeBoldText(false)
            binding.tvContent.text = context.getString(com.taobao.hsresource.R.string.design_like_people_count, data.totalCount.toString())
            // The time comes from the first entry only; a missing entry or time gives an empty
            // string.
            binding.tvTime.text = data.list.getOrNull(0)?.time?.let { HSFormatUtils.formatDisplayTime(it.toLong()) } ?: ""
            // Missing avatars or images become empty strings, so each strip keeps one item per
            // entry in data.list.
            binding.avatarList.adapter = MessageAvatarListAdapter(data.list.map { it.fromUserMini?.avatar ?: "" })
            binding.imgList.adapter = MessageImageListAdapter(data.list.map { it.designMini?.image ?: "" })
        } else {
            binding.avatarList.isVisible = false
            binding.imgList.isVisible = false
            binding.tvTime.isVisible = false
            binding.tvContent.paint.setFakeBoldText(true)
            binding.tvContent.text = stringRes(com.taobao.hsresource.R.string.profile_main_like_title)
        }
    }
}
