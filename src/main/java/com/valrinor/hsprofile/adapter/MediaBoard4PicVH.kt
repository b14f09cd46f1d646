/*
 * Fills a catalogue card with up to four cover images, a formatted count and a title from a
 * CollectCatalogueUiState. The init block styles the four image views once, and each bind resets
 * them before drawing covers from the first items of itemList, so a recycled holder shows only the
 * current state.
 */
package com.valrinor.hsprofile.adapter

import com.allemex.businessimpl.globalization.GlobalTextUtils
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsprofile.databinding.ItemMediaBoard4PicBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCoverV2
import com.talvario.utils.ImageStrategyUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ViewHolder] to bind a [CollectCatalogueUiState].
 */
class MediaBoard4PicVH(
    val binding: ItemMediaBoard4PicBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs once per holder, so the 6 dp rounding and the placeholder carry over to every later
     * bind.
     */
    init {
        binding.iv01.setRoundCorner(toDp(6))
        binding.iv01.setDefaultPlaceHolder()
        binding.iv02.setRoundCorner(toDp(6))
        binding.iv02.setDefaultPlaceHolder()
        binding.iv03.setRoundCorner(toDp(6))
        binding.iv03.setDefaultPlaceHolder()
        binding.iv04.setRoundCorner(toDp(6))
        binding.iv04.setDefaultPlaceHolder()
    }

    fun bind(info: CollectCatalogueUiState?) {
        // The listener reads info when tapped; with a null state or a null detailClick a tap does
        // nothing.
        binding.root.onClick {
            info?.detailClick?.invoke(info)
        }
        // Reset first so slots past the end of a shorter itemList never keep a cover from an
        // earlier bind.
        binding.iv01.setImageUrl("")
        binding.iv02.setImageUrl("")
        binding.iv03.setImageUrl("")
        binding.iv04.setImageUrl("")
        // Formats the community_s text with total, using 0 when the state or its total is null.
        binding.tvCount.text = GlobalTextUtils.get("community_s", info?.total ?: 0)

        // A deeper slot is filled only when the list is long enough: a list of 2 fills iv01 and
        // iv02 while iv03 and iv04 stay reset, and items past the fourth are ignored.
        info?.itemList?.let {
            if (it.isNotEmpty()) {
                // Each cover is the item's image passed through videoCoverV2, then
                // ImageStrategyUtil.getFinalUrl at 420 by 420.
                binding.iv01.setImageUrl(
                    ImageStrategyUtil.getFinalUrl(
                        it[0]?.data?.image?.videoCoverV2(),
                        420,
                        420
                    )
                )
                if (it.size > 1) {
                    binding.iv02.setImageUrl(
                        ImageStrategyUtil.getFinalUrl(
                            it[1]?.data?.image?.videoCoverV2(),
                            420,
                            420
                        )
                    )
                    if (it.size > 2) {
                        binding.iv03.setImageUrl(
                            ImageStrategyUtil.getFinalUrl(
                                it[2]?.data?.image?.videoCoverV2(),
                                420,
                                420
                            )
                        )
                        if (it.size > 3) {
                            binding.iv04.setImageUrl(
                                ImageStrategyUtil.getFinalUrl(
                                    it[3]?.data?.image?.videoCoverV2(),
                                    420,
                                    420
                                )
                            )
                        }
                    }
                }
            }
        }

        binding.tvName.text = info?.title
    }
}
