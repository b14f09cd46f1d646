/*
 * Shows the like, comment, update-time and view-count footer of a web design detail page as a
 * single list row built on SingleViewAdapter.
 */
package com.valrinor.hscommunity.detail.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hscommunity.databinding.LayoutWebDesignDetailBottomBinding
import com.valrinor.hscommunity.detail.uistate.WebDesignInfo
import com.valrinor.hscommunity.detail.uistate.WebDesignInfoDiff
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.taobao.hsresource.R

class WebDetailBottomAdapter(
    private val onLikeClick: View.OnClickListener
) : SingleViewAdapter<LayoutWebDesignDetailBottomBinding, WebDesignInfo>(WebDesignInfoDiff) {
    override fun bind(binding: LayoutWebDesignDetailBottomBinding, data: WebDesignInfo) {
        // The row stays hidden until the page reports that loading has finished.
        binding.root.isVisible = data.isLoadCompleted
        binding.tvLikeCount.text = HSFormatUtils.formatAmount(data.likeCount)
        binding.tvCommentCount.text = HSFormatUtils.formatAmount(data.commentCount)
        // The resource string holds a "{s}" placeholder, which is replaced with the update time as
        // given.
        binding.tvUpdateTime.text =
            stringRes(R.string.hs_community_web_detail_update_at).replace("{s}", data.updateTime)
        // The view count is shown as given, while the like and comment counts go through
        // formatAmount.
        binding.tvViewCount.text = data.viewCount
        binding.imgBigLike.onClick(onLikeClick)
        // A liked design tints the big like icon with 0xFFFF5000, and any other state tints it
        // opaque white; the tint is reset on every bind, so recycled rows don't keep an old state.
        binding.imgBigLike.imageTintList =
            ColorStateList.valueOf(if (data.liked) 0xFFFF5000.toInt() else 0xFFFFFFFF.toInt())
    }

    override fun inflaterBinding(
        from: LayoutInflater,
        parent: ViewGroup
    ): LayoutWebDesignDetailBottomBinding {
        return LayoutWebDesignDetailBottomBinding.inflate(from, parent, false)
    }


}
