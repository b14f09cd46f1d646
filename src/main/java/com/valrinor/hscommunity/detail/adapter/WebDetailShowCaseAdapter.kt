/*
 * Binds each RenderInfo item to a card that shows either a rounded cover image or an inline video
 * player, with a title row and a description that are hidden when blank. The renderType string
 * chooses the media: for plain photos a tap on the cover passes the cover URL to the constructor
 * callback, while pano and video items open their link through Nav. updateData replaces the whole
 * list and redraws every card, and a card that leaves the window has its player paused.
 */
package com.valrinor.hscommunity.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hscommunity.databinding.LayoutRenderItemBinding
import com.valrinor.hscommunity.detail.uistate.RenderInfo
import com.valrinor.video.VideoConfigParams
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

class WebDetailShowCaseAdapter(private val onPhotoClick: (url: String) -> Unit) :
    BindingAdapter<LayoutRenderItemBinding, RenderInfo>(
        listOf()
    ) {

    /**
     * Corner rounding and the placeholder are set once when the binding is created, so onBind only
     * has to change content when a view is reused.
     */
    override fun onCreateBinding(parent: ViewGroup): LayoutRenderItemBinding {
        return LayoutRenderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                coverImage.setDefaultPlaceHolder()
                coverImage.setRoundCorner(16.toDp())
                videoView.setOutlineCorner(16.toDp())
            }
    }

    override fun onBind(
        binding: LayoutRenderItemBinding, data: RenderInfo, position: GetPosition
    ) {
        binding.tvDesc.text = data.description
        binding.tvDesc.isVisible = data.description.isNullOrBlank().not()
        binding.llSpaceName.isVisible = data.title.isNullOrBlank().not()
        binding.tvTitle.text = data.title ?: ""
        // Both flags come from substring matches, so a renderType such as "pano_video" sets both;
        // the video branch then decides what is shown, and a tap navigates to the link.
        val isPano = (data.renderType?.contains("pano") ?: false)
        val isVideo = (data.renderType?.contains("video") ?: false)
        if (isVideo.not()) {
            // Views are recycled, so a card that now shows an image releases any player left over
            // from an earlier video item.
            binding.videoView.release()
            binding.coverImage.setImageUrl(data.coverUrl)
            binding.coverImage.isVisible = true
            binding.videoView.isVisible = false
        } else {
            // A null link is passed to the player as an empty string.
            binding.videoView.setUp(VideoConfigParams(data.link ?: ""))
            binding.videoView.isVisible = true
            binding.coverImage.isVisible = false
        }
        // Plain photos open the preview callback; pano and video items navigate to their link
        binding.coverImage.onClick {
            if (!isVideo && !isPano) {
                onPhotoClick(data.coverUrl ?: "")
            } else {
                Nav.from(binding.root.context).toUri(data.link)
            }
        }
        binding.tvCoverTag.isVisible = isPano
        binding.tvCoverTag.text = if (isPano) "720°" else "Video"
    }

    /**
     * The replacement list is copied into a mutable list, and the redraw covers all rows without
     * computing a diff.
     */
    fun updateData(data: List<RenderInfo>) {
        list = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<LayoutRenderItemBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Pausing here stops playback for cards that are scrolled off screen.
        holder.binding.videoView.pause()
    }
}
