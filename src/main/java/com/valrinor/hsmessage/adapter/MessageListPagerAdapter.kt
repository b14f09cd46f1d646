/*
 * Feeds paged MessageCardModel items into a RecyclerView with two row kinds, chosen by each card's
 * style: the like-entrance row and the ordinary message row. getItemViewType picks the kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder passes the card's data to it
 * through a checked cast. Clicking the entrance logs an analytics click event, then passes
 * MessageConstants.LIKE to openCategory.
 */
package com.valrinor.hsmessage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmessage.databinding.HsMessageLikeEntranceBinding
import com.valrinor.hsmessage.databinding.LayoutMessageItemBinding
import com.valrinor.hsmessage.model.MessageCardModel
import com.valrinor.hsmessage.model.MessageCardStyle
import com.valrinor.hsmessage.model.MessageConstants
import com.valrinor.hsmessage.model.UnReadInfo
import com.valrinor.hsmessage.model.MessageItem

class MessageListPagerAdapter(val openCategory: (String) -> Unit) : PagingDataAdapter<MessageCardModel, RecyclerView.ViewHolder>(MessageDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == MessageCardStyle.ENTRANCE_LIKE) {
            HsMessageLikeEntranceBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                LikeEntranceViewHolder(this) {
                    AnalyticsUtils.getInstance().trackClickEvent("message_main", "click_message", emptyMap())
                    openCategory(MessageConstants.LIKE)
                }
            }
        } else {
            LayoutMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                MessageViewHolder(this)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder not yet loaded, reports type 0 and so gets a
        // MessageViewHolder.
        return getItem(position)?.style ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LikeEntranceViewHolder) {
            // If the data is not an UnReadInfo, the cast yields null and the entrance holder hides
            // itself.
            holder.setData(getItem(position)?.data as? UnReadInfo)
        } else if (holder is MessageViewHolder) holder.setData(getItem(position)?.data as? MessageItem)
    }
}
