/*
 * Shows design entries as author rows (avatar, name, modified time, comment count, membership
 * badge and like button) and keeps their like state current. When the context is a LifecycleOwner,
 * init collects HSLikeManager.likeEvent, and each event goes to onLikeStatusUpdate. That method
 * swaps the matching list entry for an updated copy and repaints the row on screen through host.
 * host is set only between attach and detach, so events that arrive while detached change only the
 * list.
 */
package com.valrinor.hsdesign.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hsdesign.databinding.LayoutItemDesignAuthorInfoBinding
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.toSnapshot
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AwardAuthorAdapter(
    val context: Context,
    val list: MutableList<DesignBean>
) :
    BindingAdapter<LayoutItemDesignAuthorInfoBinding, DesignBean>(list) {

    init {
        // Keep item like states in sync with global like events
        if (context is LifecycleOwner) {
            // Collection runs in the owner's lifecycleScope, so it stops when that lifecycle is
            // destroyed. A context that is not a LifecycleOwner gets no live updates.
            context.lifecycleScope.launch {
                HSLikeManager.likeEvent.collect { onLikeStatusUpdate(it) }
            }
        }
    }

    override fun onCreateBinding(parent: ViewGroup?): LayoutItemDesignAuthorInfoBinding {
        return LayoutItemDesignAuthorInfoBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).apply {
            imgAvatar.setDefaultPlaceHolder()
            // The 14 is converted from dp, so the corner looks the same across screen densities.
            imgAvatar.setRoundCorner(14.toDp())
        }
    }

    override fun onBind(
        binding: LayoutItemDesignAuthorInfoBinding,
        currentDesign: DesignBean,
        position: BindingAdapter.GetPosition
    ) {
        binding.apply {
            // A missing author or avatar passes an empty URL.
            imgAvatar.setImageUrl(currentDesign.author?.avatar ?: "")
            // With no author, the profile route gets an empty id.
            imgAvatar.onClick {
                (ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter)
                    .toUserProfile(context, currentDesign.author?.id ?: "")
            }
            tvDesignAuthorName.text = currentDesign.author?.fullName() ?: ""
            tvWinningDesignModifiedTime.text = HSFormatUtils.formatTime(currentDesign.modified)
            tvWinningDesignCommentCount.text =
                HSFormatUtils.formatAmount(currentDesign.commentCount.toLong())
            ivWinningDesignAuthorVip.isVisible = currentDesign.author?.stylerMemberShip == true
            // Detail opens with a one-item snapshot list at index 0.
            ivWinningDesignComment.onClick {
                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter).toDesignDetail(
                    context,
                    listOf(currentDesign.toSnapshot()),
                    0,
                    true,
                    "challenge"
                )
            }
            // Paints the bean's stored like state on every bind.
            updateLikeStatus(this, currentDesign.liked, currentDesign.likeCount)
            ivWinningDesignLike.onClick {
                // The lambda holds the bean from bind time, but onLikeStatusUpdate may since have
                // replaced that entry with a copy. Looking up by id sends the current liked and
                // likeCount. If the id is gone, it falls back to the captured bean.
                val latest = list.firstOrNull { it.id == currentDesign.id } ?: currentDesign
                // The animation plays only when the toggle result is liked, so unliking does not
                // animate.
                HSLikeManager.toggleLike(
                    LikeStatusModel(
                        latest.id ?: "",
                        latest.liked,
                        latest.likeCount,
                        latest.caseFrom,
                        "app_bbs_game_page"
                    )
                ).takeIf { likeModel -> likeModel.isLiked }
                    ?.let {
                        HSLikeAnimManager.animView(ivWinningDesignLike)
                    }
            }
        }
    }

    fun updateLikeStatus(
        binding: LayoutItemDesignAuthorInfoBinding,
        liked: Boolean,
        likeCount: Int
    ) {
        // Liked shows the selected icon untinted. Unliked shows the plain icon tinted white.
        binding.ivWinningDesignLike.setImageResource(
            if (liked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like
        )
        binding.ivWinningDesignLike.imageTintList =
            if (liked) null else ColorStateList.valueOf(Color.WHITE)
        binding.tvWinningDesignLikeCount.text = HSFormatUtils.formatAmount(likeCount.toLong())
    }


    /**
     * Used to find the on-screen row for a like event; it is null while detached.
     */
    var host: RecyclerView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        host = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        host = null
    }

    fun onLikeStatusUpdate(likeStatusModel: LikeStatusModel) {
        // Only the first entry with a matching id changes, and unknown ids are ignored. For
        // example, event id "a" with list [b, a] gives index 1.
        val indexToUpdate = list.indexOfFirst { likeStatusModel.id == it.id }
        if (indexToUpdate >= 0) {
            // Writing the copy back keeps later clicks and rebinds consistent with the event.
            list[indexToUpdate] = list[indexToUpdate].copy(
                liked = likeStatusModel.isLiked,
                likeCount = likeStatusModel.likeCount
            )
            (host?.findViewHolderForAdapterPosition(indexToUpdate) as? BindingAdapter.BindingViewHolder<*>)?.binding.let {
                // This check also skips a null binding, which happens when the row is off screen
                // or host is null. In that case the list change alone shows on the next bind.
                if (it is LayoutItemDesignAuthorInfoBinding) {
                    updateLikeStatus(it, likeStatusModel.isLiked, likeStatusModel.likeCount)
                }
            }
        }
    }
}
