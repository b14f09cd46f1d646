/*
 * Binds the header of a design detail page from a WebDesignInfo: title, description, like count, a
 * cover that is either a video or an image, a tag flow, contest award info and a featured badge.
 * inflaterBinding wires the per-view parts once: the banner that opens the web URL in a browser,
 * and the video's tag label. bind then refreshes the content for each data item. The started flag
 * persists across binds, so the cover video auto-starts only on the first bind that sees an .mp4
 * cover, and detaching the view pauses it. Contest tag taps go through toContestDetail, which logs
 * an event before navigating.
 */
package com.valrinor.hscommunity.detail.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSONArray
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.constants.SchemeConstants
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.BindingAdapter.BindingViewHolder
import com.valrinor.hscommunity.databinding.LayoutWebDesignDetailHeaderBinding
import com.valrinor.hscommunity.detail.uistate.WebDesignInfo
import com.valrinor.hscommunity.detail.uistate.WebDesignInfoDiff
import com.valrinor.hsdesignapi.model.AwardType
import com.valrinor.hsdesignapi.model.Contest
import com.valrinor.hsdesignapi.model.toAwardType
import com.valrinor.video.VideoConfigParams
import com.talvario.android.common.openBrowser
import com.talvario.android.common.toJSON
import com.talvario.android.common.toDp
import com.talvario.android.common.setAspectRatio
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

import java.util.HashMap

class WebDetailHeaderAdapter(private val onPhotoClick: (url: String) -> Unit) :
    SingleViewAdapter<LayoutWebDesignDetailHeaderBinding, WebDesignInfo>(WebDesignInfoDiff) {
    /**
     * Set when the first video cover starts and never reset, so later binds never auto-play the
     * video again.
     */
    private var started  =false
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<LayoutWebDesignDetailHeaderBinding> {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun inflaterBinding(from: LayoutInflater, parent: ViewGroup): LayoutWebDesignDetailHeaderBinding {
        return LayoutWebDesignDetailHeaderBinding.inflate(from, parent, false).also {
            it.llStartWithRoom.setAspectRatio(0.18018018018018017)
            it.llStartWithRoom.setOutlineCorner(8.toDp())
            it.llStartWithRoom.onClick {
                SchemeConstants.getWebUrl().openBrowser(it.context)
            }
            // The video view reports a tag string, and that string becomes the cover tag label.
            it.videoView.setChangeListener { tag ->
                it.tvCoverTag.text = tag
            }
        }
    }

    override fun bind(binding:LayoutWebDesignDetailHeaderBinding, data: WebDesignInfo) {
        binding.tvTitle.visibility = if (data.name.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTitle.text = data.name
        binding.tvSubTitle.visibility = if (data.description.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvSubTitle.text = data.description
        binding.tvLike.text = binding.root.context.getString(R.string.community_number_like,HSFormatUtils.formatAmount(data.likeCount))
        binding.tvLike.setTextColor(Color.BLACK)
        // Opens the like list for this case, passing its caseId, the current like count as a
        // string and caseFrom "1".
        binding.tvLike.onClick {
            NavUtils.nav(
                binding.root.context,
                "talvario://m.talvario.com/feedDetailLikeList",
                "itemId",
                data.caseId,
                "count",
                data.likeCount.toString(),
                "caseFrom",
                "1"
            )
        }

        // Each addAll at index 0 prepends, so the final order is project tags, then styler tags,
        // then data.tags. For example, tags [a], stylerTags [s] and projectTags [p] give [p, s,
        // a].
        val tags = data.tags.toJSON() as JSONArray
        tags.addAll(0, data.stylerTags)
        tags.addAll(0, data.projectTags)
        // The cover type is chosen by URL suffix alone. A URL ending in ".mp4" plays as video,
        // while any other URL loads as an image and releases the video view.
        if (data.coverUrl.endsWith(".mp4")) {
            binding.videoView.setUp(VideoConfigParams(data.coverUrl, false))
            binding.imgCover.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.tvCoverTag.visibility = View.VISIBLE
            if (!started){
                started = true
                binding.videoView.start()
            }
        } else {
            binding.imgCover.setImageUrl(data.coverUrl)
            binding.imgCover.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.videoView.release()
            binding.tvCoverTag.visibility = View.GONE
        }
        binding.imgCover.setImageUrl(data.coverUrl)
        binding.imgCover.onClick { onPhotoClick(data.coverUrl) }
        // Only the first contest is used. If that contest is not awarded, it is placed before all
        // other tags, turning [p, s, a] into [c, p, s, a].
        if (data.contests?.isNotEmpty() == true) {
            val contest: Contest = data.contests[0]
            if (contest.isAwarded == false) {
                tags.add(0, contest)
            }
            val type = contest.awardType.toAwardType()
            binding.llAwardInfo.visibility =
                if (contest.isAwarded) View.VISIBLE else View.GONE
            binding.tvAwardType.visibility =
                if (contest.isAwarded) View.VISIBLE else View.GONE
            binding.tvAwardType.text = type.getDisplayName(contest.rank)
            binding.tvAwardType.backgroundTintList = ColorStateList.valueOf(type.getDisplayColor())
            binding.tvContestTag.text = contest.title
            binding.tvAwardIcon.visibility =
                if (contest.isAwarded) View.VISIBLE else View.GONE
            // Only TOP awards print the rank on the icon. Other types show the icon without text.
            binding.tvAwardIcon.text = if (type == AwardType.TOP) "${contest.rank}" else ""
            binding.tvAwardIcon.setBackgroundResource(type.getIconResource())
            binding.tvContestTag.onClick {
                // Navigation needs a contest id, so a null id makes the tap do nothing.
                contest.id?.apply {
                    toContestDetail(this)
                }
            }
        } else {
            // Without contests, the award block is hidden.
            binding.llAwardInfo.visibility = View.GONE
        }
        binding.tagFlow.setLabelData(tags)
        binding.imgFeatured.visibility =
            if (data.isFeatured) View.VISIBLE else View.GONE
    }

    /**
     * Logs the contest tag click with contest_id, then opens contest detail from the current
     * activity. When there is no current activity, only the event is logged.
     */
    fun toContestDetail(id: String) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["contest_id"] = "${id.toString()}"
        AnalyticsUtils.getInstance()
            .trackClickEvent("community_detail_design", "click_contest_tag", hashMap)
        ActivityHelper.getCurrentActivity()?.let {
            NavUtils.nav(it, "talvario://m.talvario.com/contestDetail", "contestId", id)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayoutWebDesignDetailHeaderBinding>) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<LayoutWebDesignDetailHeaderBinding>) {
        // Pausing on detach stops playback when the header scrolls away. Because started stays
        // true, nothing here restarts the video.
        holder.binding.videoView.pause()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BindingViewHolder<LayoutWebDesignDetailHeaderBinding>) {
        super.onViewRecycled(holder)
    }
}
