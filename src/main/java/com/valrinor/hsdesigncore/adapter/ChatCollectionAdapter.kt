/*
 * Shows design items from a paging stream as waterfall chat cards, delegating layout-style
 * handling to a multi-layout delegate. Each bind fills one card's views and attaches click
 * handlers for the author, the cover, the title and the like button. The adapter passes the whole
 * current paging snapshot into each bind. The holder turns it into a list of design snapshots, so
 * a tap on the cover or title opens the detail router on that list at the tapped item's position.
 */
package com.valrinor.hsdesigncore.adapter

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.databinding.ItemHsWaterfallChatBinding
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.utils.setOssImageUrl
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
import com.talvario.android.common.videoCoverV2
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

/**
 * sourcePage is passed to every bind and then on to the detail router call.
 */
class ChatCollectionAdapter(val sourcePage: String) :
    PagingDataAdapter<DesignItemUiState, ChatCollectionAdapter.ChatWaterfallDesignItemViewHolder>(
    diffCallback = ChatDesignItemDiff
), IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
    waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(2, Rect(0, 0, 0, 0), 0, 0),
    defaultLayoutType = MultiLayoutType.WaterFall
) {
    /**
     * Each view type gets the same chat card layout, inflated without attaching to the parent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatWaterfallDesignItemViewHolder {
        return ChatWaterfallDesignItemViewHolder(
            ItemHsWaterfallChatBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChatWaterfallDesignItemViewHolder, position: Int) {
        // snapshotList is always null from this adapter, so bind builds its navigation list from
        // the paging snapshot.
        holder.bind(item = getItem(position), designList = snapshot(), snapshotList = null, sourcePage = sourcePage)
    }

    object ChatDesignItemDiff : DiffUtil.ItemCallback<DesignItemUiState>() {
        override fun areItemsTheSame(
            oldItem: DesignItemUiState,
            newItem: DesignItemUiState
        ): Boolean {
            // Identity is decided only by id, so an item whose fields change keeps its row and is
            // rebound rather than moved.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: DesignItemUiState,
            newItem: DesignItemUiState
        ): Boolean {
            // Relies on DesignItemUiState equality; any difference it reports triggers a rebind.
            return oldItem == newItem
        }
    }

    class ChatWaterfallDesignItemViewHolder(val binding: ItemHsWaterfallChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder rather than per bind: placeholder, 18dp avatar rounding and 8dp
         * card outline.
         */
        init {
            binding.ivDesignImage.setDefaultPlaceHolder()
            binding.ivDesignAuthorAvatar.setRoundCorner(18.toDp())
            binding.clRoot.setOutlineCorner(8.toDp())
        }

        /**
         * designList takes priority; snapshotList is used only when designList is null.
         */
        fun bind(item: DesignItemUiState?, designList: ItemSnapshotList<DesignItemUiState>?,snapshotList: List<DesignItemUiState>?,sourcePage:String) {

            // Unloaded slots and items without a toSnapshot are dropped by mapNotNull, then
            // snapshots with empty ids are removed. The list is captured at bind time, so later
            // clicks use the snapshot from that bind.
            val finalSnapShotList =  designList?.mapNotNull { it?.toSnapshot?.invoke() }?.filter { it.id.isNotEmpty()}
                ?: snapshotList?.map {
                    it.toSnapshot!!.invoke()
                }?.filter { it.id.isNotEmpty()}

            item?.let { design ->
                binding.root.isVisible = true

                // Runs the item's optional pre-click hook before building the profile navigation.
                binding.llAuthor.onClick {
                    design.beforeAvatarClick?.invoke()
                    val bundle = Bundle().apply {
                        // The author's id is the only extra passed to the profile route, under the
                        // key "uid".
                        putString("uid", design.author.id)
                    }
                    // Navigation happens only when a current activity exists; otherwise the click
                    // ends after the hook.
                    ActivityHelper.getCurrentActivity()
                        ?.let { Nav.from(it).withExtras(bundle).toUri("talvario://m.talvario.com/userProfile") }
                }
                // Opens design detail on the whole filtered list, with index set to the first
                // snapshot whose id matches this item.
                binding.ivDesignImage.onClick { v ->
                    design.beforeDesignClick?.invoke()
                    finalSnapShotList?.let { snapshotList ->
                        (ApiCenter.apiMap.get(IHSDesignRouter::class.java) as IHSDesignRouter)
                            .toDesignDetail(
                                context = v.context,
                                designList = snapshotList,
                                index = snapshotList.indexOfFirst { it.id == design.id },
                                toComment = false,
                                sourcePage = sourcePage
                            )
                    }
                }

                // The title leads to the same detail screen as the cover, but first calls
                // beforeActionClick with 0 instead of beforeDesignClick.
                binding.tvTitle.onClick { v ->
                    design.beforeActionClick?.invoke(0)
                    finalSnapShotList?.let { snapshotList ->
                        (ApiCenter.apiMap.get(IHSDesignRouter::class.java) as IHSDesignRouter)
                            .toDesignDetail(
                                context = v.context,
                                designList = snapshotList,
                                index = snapshotList.indexOfFirst { it.id == design.id },
                                toComment = false,
                                sourcePage = sourcePage
                            )
                    }
                }

                // The icon is not redrawn here, since the item's click handler returns the new
                // status; it changes on a later rebind.
                binding.ivDesignLike.onClick {
                    design.beforeLikeClick?.invoke()
                    val likeStatus = design.onLikeClick()
                    if (likeStatus.isLiked) {
                        // The animation plays only when the click leaves the item liked, 200 ms
                        // after the tap.
                        binding.ivDesignLike.postDelayed({
                            try {
                                HSLikeAnimManager.animView(binding.ivDesignLike)
                            } catch (e: Exception) {
                            }
                        }, 200)
                    }
                }
                binding.ivDesignAuthorAvatar.setImageUrl(design.author.avatar)
                binding.tvDesignAuthorName.text = design.author.name
                // A video cover derived from the media url takes priority; design.image is used
                // only when that url is null.
                binding.ivDesignImage.setOssImageUrl(design.coverMediaData.url?.videoCoverV2() ?: design.image)

                binding.ivTypeVideo.isVisible = design.isVideo

                (binding.rlDesignImage.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                    if (design.imageScale.isNullOrEmpty() || design.imageScale == "0") {
                        // An empty or "0" scale falls back to a 4:3 frame.
                        layoutParams.dimensionRatio = "4:3"
                    } else {
                        // A scale without a colon is read as a number, so "0.75" gives
                        // "1:1.3333333333333333". A scale that already contains a colon still gets
                        // "4:3".
                        layoutParams.dimensionRatio =
                            if (design.imageScale?.indexOf(":") == -1) {
                                "1:" + 1f / design.imageScale?.toDouble()!!
                            } else {
                                "4:3"
                            }
                    }
                    binding.rlDesignImage.layoutParams = layoutParams
                }

                binding.tvTitle.text = design.title
                binding.tvTitle.isVisible = !TextUtils.isEmpty(design.title)

                // The winner badge is hidden on every chat card, whatever the item holds.
                binding.tvDesignWinnerBadge.isVisible = false
                binding.ivDesignFeatured.isVisible = design.isFeatured

                binding.ivDesignLike.setImageResource(if (design.liked) R.drawable.hs_icon_like_card_selected else R.drawable.hs_icon_like_card)
                // A count of exactly "0" is replaced by a localized like title; any other string
                // is shown as is.
                binding.tvDesignLikeCount.text = if(design.likeCount == "0") AppGlobals.application.getString(com.taobao.hsresource.R.string.m_liketitle_app)else design.likeCount

            }
        }
    }
}
