/*
 * Shows paged publish-chat items as cards in a two-column waterfall, and routes taps on the image,
 * title, author, like and edit controls to navigation, liking or editing. Click listeners are
 * attached once per holder in onCreateViewHolder and look up the current item from
 * bindingAdapterPosition at click time, so a recycled holder always acts on the item it now shows.
 * The holder's bind fills in images, aspect ratio, title and like state, and picks between the
 * author row and the edit controls from the styleType passed in by the adapter. Items are matched
 * by id and then by full equality, and layout behaviour comes from MultiLayoutAdapterDelegate set
 * to a two-column WaterfallStyle.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.bean.PublishChatUiState
import com.valrinor.hsdesigncore.databinding.ItemHsWaterfallChatBinding
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.valrinor.hsprofile.utils.PublishChatActions
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

/**
 * Only a styleType equal to STYLE_NOTES changes behaviour: it enables the edit controls and the
 * long-press edit on the image; every other value acts like STYLE_NORMAL.
 */
class PublishChatListAdapter(private val styleType: String = STYLE_NORMAL) :
    PagingDataAdapter<PublishChatUiState, PublishChatListAdapter.ChatWaterfallDesignItemViewHolder>(ChatDesignItemDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        null, MultiLayoutStyle.WaterfallStyle(2, Rect(0, 0, 0, 0), 0, 0), MultiLayoutType.WaterFall
    ) {

    companion object {
        const val STYLE_NORMAL = "STYLE_NORMAL"
        val STYLE_NOTES = "STYLE_NOTES"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatWaterfallDesignItemViewHolder {
        val binding =
            ItemHsWaterfallChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ChatWaterfallDesignItemViewHolder(binding)

        binding.ivDesignImage.onClick {
            // The position is -1 when the holder is detached or its layout is pending, and it can
            // exceed a shrunken list, so both cases drop the click; getItem can also return null
            // for a placeholder.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick
            // The optional item callback runs before navigation, so it still fires even when no
            // activity is available to navigate from.
            item.detailClick?.invoke()
            val bundle = Bundle()
            // These are the same extras the title tap sends, so the image and the title open the
            // same topic detail page.
            bundle.putString("topicId", item.id)
            bundle.putInt("bizType", 8)
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it).withExtras(bundle).toUri("designapp://m.designapp.example/topicDetail")
            }
        }
        binding.ivDesignLike.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick
            item.likeClick?.invoke()
            // The returned result decides whether to animate; the 200 ms delayed animation
            // swallows any exception so a failing animation cannot crash the click.
            val result = item.onLikeClick.invoke()
            if (result.isLiked) {
                holder.binding.ivDesignLike.postDelayed({
                    try {
                        HSLikeAnimManager.animView(holder.binding.ivDesignLike)
                    } catch (_: Exception) {
                    }
                }, 200)
            }
        }
        binding.llAuthor.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick
            item.avatarClick?.invoke()
            val bundle = Bundle()
            // A missing author puts a null uid into the bundle; the profile route is still opened.
            bundle.putString("uid", item.author?.id)
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it).withExtras(bundle).toUri("designapp://m.designapp.example/userProfile")
            }
        }
        binding.tvTitle.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick
            item.titleClick?.invoke()
            val bundle = Bundle()
            bundle.putString("topicId", item.id)
            bundle.putInt("bizType", 8)
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it).withExtras(bundle).toUri("designapp://m.designapp.example/topicDetail")
            }
        }
        binding.tvEdit.onClick {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            val item = getItem(holder.bindingAdapterPosition) ?: return@onClick
            item.editClick?.invoke()
            PublishChatActions.editPublishChatData(item)
        }
        // Long press repeats the edit tap, but it consumes the event whenever the position is
        // valid, even when the item is null; it returns false only for invalid positions.
        binding.tvEdit.setOnLongClickListener {
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@setOnLongClickListener false
            val item = getItem(holder.bindingAdapterPosition)
            if (item != null) {
                item.editClick?.invoke()
                PublishChatActions.editPublishChatData(item)
            }
            return@setOnLongClickListener true
        }
        // Long-pressing the image opens the editor where the edit controls show (the notes style
        // and the user's own item), while a plain tap opens the topic detail.
        binding.ivDesignImage.setOnLongClickListener {
            // Returning true consumes the long press even when the edit conditions fail, so a long
            // press on the image never falls through to the tap that opens the topic detail.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@setOnLongClickListener false
            val item = getItem(holder.bindingAdapterPosition)
            if (item != null && styleType == STYLE_NOTES && ApiCenter.get(IHSProfileApi::class.java)
                    .isMyself(item.author?.id)) {
                item.editClick?.invoke()
                PublishChatActions.editPublishChatData(item)
            }
            return@setOnLongClickListener true
        }
        return holder
    }

    override fun onBindViewHolder(holder: ChatWaterfallDesignItemViewHolder, position: Int) {
        // getItem may be null for a placeholder; bind then changes nothing on the view.
        holder.bind(getItem(position), styleType)
    }

    object ChatDesignItemDiff : DiffUtil.ItemCallback<PublishChatUiState>() {
        override fun areItemsTheSame(oldItem: PublishChatUiState, newItem: PublishChatUiState): Boolean {
            // Identity by id lets DiffUtil detect moves; contents then use the type's equals to
            // decide whether a rebind is needed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PublishChatUiState, newItem: PublishChatUiState): Boolean {
            return oldItem == newItem
        }
    }

    class ChatWaterfallDesignItemViewHolder(val binding: ItemHsWaterfallChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These settings do not depend on the item, so they run once per holder instead of on
         * every bind.
         */
        init {
            binding.ivDesignImage.setDefaultPlaceHolder()
            binding.ivDesignAuthorAvatar.setRoundCorner(18.toDp())
            binding.clRoot.setOutlineCorner(8.toDp())
        }

        fun bind(item: PublishChatUiState?, styleType: String) {
            item?.let {
                binding.root.visibility = View.VISIBLE
                binding.ivDesignAuthorAvatar.setImageUrl(item.author?.avatar)
                binding.tvDesignAuthorName.text = item.author?.nickName
                binding.ivDesignImage.setOssImageUrl(item.image)
                val params = binding.rlDesignImage.layoutParams as ConstraintLayout.LayoutParams
                // A plain number is taken as a scale and turned into a "1:x" ratio; anything else falls back to 4:3
                if (TextUtils.isEmpty(item.imageScale) || item.imageScale == "0") {
                    params.dimensionRatio = "4:3"
                } else {
                    // Ratio strings such as "3:4" are not passed through; any value containing a
                    // colon also falls back to 4:3.
                    if (item.imageScale!!.indexOf(":") != -1) {
                        params.dimensionRatio = "4:3"
                    } else {
                        val scale = item.imageScale!!.toDoubleOrNull()
                        params.dimensionRatio =
                            if (scale == null) "4:3" else "1:" + (1.00f / scale).toString()
                    }
                }
                // Assigning the params back makes the view request a new layout, so the new ratio
                // takes effect.
                binding.rlDesignImage.layoutParams = params
                binding.tvTitle.text = item.title
                binding.tvTitle.visibility =
                    if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE

                // Badge and featured marker are always hidden in this adapter, whatever the item
                // holds.
                binding.tvDesignWinnerBadge.visibility = View.GONE
                binding.ivDesignFeatured.visibility = View.GONE

                binding.ivDesignLike.setImageResource(if (item.liked) R.drawable.hs_icon_like_card_selected else R.drawable.hs_icon_like_card)
                binding.tvDesignLikeCount.text =
                    if (item.likeCount == 0) AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.m_liketitle_app) else item.likeCount.toString()

                // Same check as the image long press: edit controls appear only in the notes style
                // on the current user's own items, and the author row is then hidden.
                val isNotes = styleType == STYLE_NOTES && ApiCenter.get(IHSProfileApi::class.java)
                    .isMyself(item.author?.id)
                binding.tvEdit.visibility = if (isNotes) View.VISIBLE else View.GONE
                binding.llEditFit.visibility = if (isNotes) View.VISIBLE else View.GONE
                binding.llAuthor.visibility = if (isNotes) View.GONE else View.VISIBLE
            }
        }
    }
}
