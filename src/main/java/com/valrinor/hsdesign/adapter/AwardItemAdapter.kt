/*
 * Feeds a looping carousel of winning designs: with two or more designs the item count is
 * Int.MAX_VALUE and each position is folded back into the list by modulo, so paging wraps around.
 * Tapping an image opens the design detail screen through the router in ApiCenter.
 */
package com.valrinor.hsdesign.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hsdesign.databinding.LayoutContestDetailWinnerCardItemBinding
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.toSnapshot
import com.valrinor.hsdesigncore.utils.ContestUtil
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

/**
 * 获奖作品大图轮播 item adapter
 */
class AwardItemAdapter(
    private val context: Context,
    val list: List<DesignBean>,
) : RecyclerView.Adapter<BindingAdapter.BindingViewHolder<LayoutContestDetailWinnerCardItemBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingAdapter.BindingViewHolder<LayoutContestDetailWinnerCardItemBinding> {
        // The placeholder and 16dp rounded corners are set once at inflation and kept when the
        // holder is rebound.
        return BindingAdapter.BindingViewHolder(LayoutContestDetailWinnerCardItemBinding.inflate(LayoutInflater.from(context), parent, false).apply {
            ivWinningDesignImage.setDefaultPlaceHolder()
            ivWinningDesignImage.setRoundCorner(16.toDp())
        })
    }

    override fun onBindViewHolder(holder: BindingAdapter.BindingViewHolder<LayoutContestDetailWinnerCardItemBinding>, position: Int) {
        // Maps the endless position onto the list, e.g. position 7 with 3 designs binds index 1;
        // an empty list reports zero items, so size 0 never reaches here.
        val bean = list[position % list.size]
        holder.binding.ivWinningDesignImage.onClick {
            val router = ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter
            // Passes snapshots of the whole list, starting at the first index equal to bean rather
            // than the adapter position.
            router.toDesignDetail(
                context,
                list.map { it.toSnapshot() },
                list.indexOf(bean),
                false,
                "challenge"
            )
        }
        // The badge shows only when a first contest exists; its background comes from that
        // contest's award type and rank.
        holder.binding.tvAwardIcon.isVisible = bean.contests?.firstOrNull() != null
        if (holder.binding.tvAwardIcon.isVisible) {
            bean.contests?.get(0)?.let {
                holder.binding.tvAwardIcon.setBackgroundResource(ContestUtil.getAwardResId(it.getAwardType(), it.rank))
            }
        }
        holder.binding.ivWinningDesignImage.setImageUrl(bean.image)
    }

    override fun getItemCount(): Int {
        // A single design gives one fixed page with no wrapping.
        return if (list.size > 1) Int.MAX_VALUE else list.size
    }
}
