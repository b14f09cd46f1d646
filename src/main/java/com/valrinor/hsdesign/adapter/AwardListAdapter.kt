/*
 * Builds award cards for a contest detail page, one card for each award type that has winners.
 * Each card pairs a looping image pager with an author pager. The author pager ignores touch and
 * follows the image pager through a page callback, and a page indicator tracks the same index. The
 * extension functions turn a contest model's app or web award info into the card list.
 */
package com.valrinor.hsdesign.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.widget.BindingAdapter
import com.valrinor.hsdesign.databinding.LayoutContestDetailWinnerCardsBinding
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesignapi.model.AwardType
import com.talvario.android.common.toDp
import kotlin.math.max

class AwardListAdapter(
    private val context: Context,
    awardInfoList: List<AwardCard>,
) : BindingAdapter<LayoutContestDetailWinnerCardsBinding, AwardCard>(awardInfoList) {

    override fun onCreateBinding(parent: ViewGroup?): LayoutContestDetailWinnerCardsBinding {
        return LayoutContestDetailWinnerCardsBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).apply {
            viewpager.offscreenPageLimit = 2
            viewpager2.isUserInputEnabled = false
            // The image pager's position can run up to Int.MAX_VALUE, so it is reduced modulo the
            // design count before it moves the author pager and the indicator: position 5 with two
            // designs gives 1. The cast needs onBind to have set an AwardItemAdapter.
            this.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val adapter = viewpager.adapter as AwardItemAdapter
                    val i = position % adapter.list.size
                    viewpager2.setCurrentItem(i, false)
                    indicator.onPageSelected(i)
                }
            })
            // Current and earlier pages stay flat and opaque. Each later page is pulled back under
            // the current one, peeking out 32 toDp further and narrowed by 50 toDp for each step.
            // Alpha falls by 0.33 per step (0.67 at 1, 0.34 at 2, never below 0), and translationZ
            // drops so nearer pages draw on top.
            this.viewpager.setPageTransformer { page, position ->
                if (position <= 0f) {
                    page.translationX = 0f
                    page.alpha = 1f
                } else {
                    val width = page.width
                    page.translationX = -width * position + 32.toDp() * position
                    val mScale = (width - 50.toDp() * position) / width
                    page.scaleX = mScale
                    page.scaleY = mScale
                    page.alpha = max(1 - 0.33f * position, 0.0f)
                    page.translationZ = -position
                }
            }
        }
    }

    override fun onBind(binding: LayoutContestDetailWinnerCardsBinding, data: AwardCard, position: BindingAdapter.GetPosition) {
        binding.tvAwardType.text = data.list.winTitle
        binding.tvAwardType.backgroundTintList = ColorStateList.valueOf(data.awardType.getDisplayColor())
        // Both pagers get the same design list, which keeps the modulo index from the page
        // callback valid for the author pager.
        binding.viewpager.adapter = AwardItemAdapter(context, data.list.winDesigns)
        binding.viewpager2.adapter = AwardAuthorAdapter(context, data.list.winDesigns)
        // The indicator is hidden for a single design, which matches the item adapter looping only
        // when it has two or more designs.
        binding.indicator.isGone = data.list.winDesigns.size <= 1
        binding.indicator.setup(data.list.winDesigns.size, 0)
    }
}

/**
 * Cards are added in the fixed order top, creative, popular. Any award whose info is null or has
 * no winning designs is skipped, and the result is empty when none qualify.
 */
fun ContestInfoModel.getAppAwardInfos(): List<AwardCard> {
    val list = mutableListOf<AwardCard>()
    appTopInfo?.let {
        if (!it.winDesigns.isNullOrEmpty()) {
            list.add(AwardCard(AwardType.TOP, it))
        }
    }
    appCreativeInfo?.let {
        if (!it.winDesigns.isNullOrEmpty()) {
            list.add(AwardCard(AwardType.CREATIVE, it))
        }
    }
    appPopularInfo?.let {
        if (!it.winDesigns.isNullOrEmpty()) {
            list.add(AwardCard(AwardType.POP, it))
        }
    }
    return list
}

/**
 * Follows the same order and skip rules as the app version, but reads the web award fields.
 */
fun ContestInfoModel.getWebAwardInfo(): List<AwardCard> {
    val list = mutableListOf<AwardCard>()
    webTopInfo?.let {
        if (!it.winDesigns.isNullOrEmpty()) {
            list.add(AwardCard(AwardType.TOP, it))
        }
    }
    webCreativeInfo?.let {
        if (!it.winDesigns.isNullOrEmpty()) {
            list.add(AwardCard(AwardType.CREATIVE, it))
        }
    }
    webPopularInfo?.let {
        if (!it.winDesigns.isNullOrEmpty()) {
            list.add(AwardCard(AwardType.POP, it))
        }
    }
    return list
}
