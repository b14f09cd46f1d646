package com.valrinor.hscommunity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valrinor.hscommunity.databinding.LayoutToastSharePopupBinding

/**
 * The tip shown on the community page after a design was published: its cover and the ways to
 * share it. Hidden until showTip, and again a while after.
 */
class ToastSharePopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** How long the tip stays, in milliseconds. */
        const val SHOW_TIME = 5000L
    }

    val binding: LayoutToastSharePopupBinding =
        LayoutToastSharePopupBinding.inflate(LayoutInflater.from(context), this, true)

    private val hideTip = Runnable { visibility = View.GONE }

    init {
        visibility = View.GONE
    }

    fun setWechatOnClick(onClick: () -> Unit) {
        binding.ivWechat.setOnClickListener { onClick() }
    }

    fun setCopyLinkOnClick(onClick: () -> Unit) {
        binding.ivCopyLink.setOnClickListener { onClick() }
    }

    fun setShareOnClick(onClick: () -> Unit) {
        binding.ivShare.setOnClickListener { onClick() }
    }

    fun setImageUrl(url: String?) {
        binding.ivImage.setImageUrl(url)
    }

    fun showTip() {
        removeCallbacks(hideTip)
        visibility = View.VISIBLE
        postDelayed(hideTip, SHOW_TIME)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideTip)
        super.onDetachedFromWindow()
    }
}
