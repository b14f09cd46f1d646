/*
 * Shows a timed promotional tip built from a ShowMainPublishTipEvent. setData makes the view
 * visible, replaces any running countdown with a new one that hides the tip after TIME_LIMIT, and
 * styles the tip by the event's type. Type 1 gets the coupon background, a larger title, a
 * gradient subtitle and an optional gift icon; any other type gets the plain background and a
 * title only. Tapping the root hides the tip, and tapping the image first opens androidLink
 * through jumpUrl, then hides it.
 */
package com.valrinor.hshomepage.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.allemex.businessimpl.common.event.ShowMainPublishTipEvent
import com.valrinor.hstoolv2.databinding.LayoutViewPublishTipBottomBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil
import com.taobao.android.nav.Nav

class PublishTipBottomView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val binding =
        LayoutViewPublishTipBottomBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept so that a later setData can cancel it; only onFinish does work, and the 200 ms ticks
     * are ignored.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Milliseconds the tip stays visible before the countdown hides it.
     */
    private val TIME_LIMIT = 10000L
    /**
     * Default background height for type 1 when bgHeight is null, passed through toDp.
     */
    private val HEIGHT_DEF_TYPE_1 = 100
    private val HEIGHT_DEF_TYPE_2 = 56
    /**
     * Last event given to setData; until setData runs, jumpUrl does nothing.
     */
    private var mData: ShowMainPublishTipEvent? = null

    fun jumpUrl() {
        mData?.let {
            Nav.from(context).toUri(it.androidLink)
        }
    }

    fun setData(data: ShowMainPublishTipEvent) {
        visibility = VISIBLE
        // Cancelling first keeps an earlier tip's countdown from hiding this newer one early.
        mCountDownTimer?.let {
            it.cancel()
            mCountDownTimer = null
        }
        mCountDownTimer = object : CountDownTimer(TIME_LIMIT, 200) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                hideTip()
            }
        }
        mCountDownTimer!!.start()
        binding.root.onClick { hideTip() }
        binding.image.onClick {
            jumpUrl()
            hideTip()
        }
        mData = data
        val itemData = data
        binding.llTitle.visibility = VISIBLE
        binding.ivGift.visibility = GONE
        binding.tvTitle.text = itemData.title
        binding.tvTitle.setGradientColors(
            itemData.titleStartColor ?: "",
            itemData.titleCenterColor ?: "",
            itemData.titleEndColor ?: ""
        )
        // Only type 1 counts as the coupon layout; every other type value, including unknown ones,
        // takes the plain layout.
        if (itemData.type != 1) {
            binding.llTitle.setPadding(0, toDp(10), 0, 0)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            binding.tvSubtitle.visibility = GONE
        } else {
            if (!mData?.iconImage.isNullOrEmpty()) {
                binding.ivGift.visibility = VISIBLE
                binding.ivGift.imageUrl = mData?.iconImage
            }
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            binding.tvSubtitle.visibility = VISIBLE
            binding.tvSubtitle.text = itemData.subTitle
            binding.tvSubtitle.setGradientColors(
                itemData.subTitleStartColor ?: "",
                itemData.subTitleCenterColor ?: "",
                itemData.subTitleEndColor ?: ""
            )
        }
        if (itemData.type != 1) {
            binding.image.setImageResource(R.drawable.publish_tip_bg)
        } else {
            binding.image.setImageResource(R.drawable.publish_tip_bg_coupon)
        }
        // bgColor arrives without a leading hash, so one is added; #000000 is passed as the
        // fallback if parsing fails.
        binding.image.imageTintList = ColorStateList.valueOf(
            ColorUtil.parseColorOrDefault(
                "#" + itemData.bgColor, "#000000"
            )
        )
        // A type 2 event with no bgHeight gets toDp(56); the same event with bgHeight 80 gets
        // toDp(80).
        val defHeight = if (itemData.type != 1) {
            HEIGHT_DEF_TYPE_2
        } else HEIGHT_DEF_TYPE_1
        with(binding.rlTitle.layoutParams) {
            height = toDp(itemData.bgHeight ?: defHeight)
            binding.rlTitle.layoutParams = this
        }
        // Resize the background image and gift icon once the title layout has been applied
        binding.rlTitle.postDelayed({
            with(binding.image.layoutParams) {
                height = toDp(itemData.bgHeight ?: defHeight)
                binding.image.layoutParams = this
            }
            // With type 1 and no bgHeight, the gift margin becomes toDp(90), ten less than the 100
            // default height.
            if (itemData.type == 1 && !mData?.iconImage.isNullOrEmpty()) {
                with(binding.ivGift.layoutParams) {
                    (this as ConstraintLayout.LayoutParams).bottomMargin =
                        toDp((itemData.bgHeight ?: defHeight) - 10)
                    binding.ivGift.layoutParams = this
                }
            }
        }, 100)
    }

    /**
     * Reports visibility only, not whether the countdown is still running.
     */
    fun isActive() = visibility == VISIBLE

    /**
     * Only hides the view; mData is kept, so jumpUrl still targets the last tip.
     */
    fun hideTip() {
        visibility = GONE
    }
}
