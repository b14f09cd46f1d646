/*
 * Shows a design's media full screen as swipeable pages in a ViewPager2, with author, follow,
 * like, comment and share controls laid over them. onCreate reads the start position, the page
 * count and the DesignDetailInfo from the intent, and closes at once if the info is missing.
 * initView then builds the fragments, adapter, indicator and listeners, and fills the overlay
 * through updateUserInfo and update. The indicator's current index, kept in step by the page
 * callback, is the media position that share uses. A comment request sets the static
 * needShowComment flag shared with DesignDetailFragment and finishes, while a bus share event
 * finishes with result code 666 and the position.
 */
package com.valrinor.hscommunity.detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignDetailLangShareEvent
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivityDesignDetailItemLandBinding
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.utils.HSDesignStatusConstantsUtils
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance

class DesignDetailItemLandActivity : BaseActivity() {

    /**
     * Index of the page shown first; it is 0 when the extra is absent.
     */
    private var position = 0
    /**
     * Page count: 1 when the intent carries no extras at all, but getInt yields 0 when extras
     * exist without this key, and then no fragments are built.
     */
    private var size = 0
    /**
     * The first access inflates the layout and calls setContentView, so the content view is
     * attached only once initView touches binding; an early finish in onCreate never attaches it.
     */
    private val binding by lazy { ActivityDesignDetailItemLandBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Every fragment is built up front, and the adapter hands them out by position, so this list's
     * size is the pager's item count.
     */
    val fragmentList = mutableListOf<Fragment>()
    private var designDetailInfo: DesignDetailInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.position = intent.extras?.getInt("DESIGN_DETAIL_ITEM_LAND_POSITION") ?: 0
        this.size = intent.extras?.getInt("DESIGN_DETAIL_ITEM_LAND_SIZE") ?: 1
        this.designDetailInfo =
            intent.getSerializableEx<DesignDetailInfo>("DESIGN_DETAIL_DATA", DesignDetailInfo::class.java)
        if (designDetailInfo == null) {
            finish()
            return
        }
        initView()
    }

    private fun initView() {
        createFragment()
        val adapter = getFragmentStateAdapter()
        binding.viewpager.adapter = adapter
        // Keeps up to 20 pages on each side of the current one alive rather than letting the pager
        // destroy and recreate them while swiping.
        binding.viewpager.offscreenPageLimit = 20
        // The indicator appears only when there is more than one page, and its shadow below copies
        // that visibility.
        binding.indicator.visibility = if (size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.indicatorShadow.visibility = if (binding.indicator.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.indicator.setTotalCount(size)
        binding.viewpager.registerOnPageChangeCallback(vpChangeListener)
        // The callback is registered before this jump, so the starting page's selection also
        // reaches the indicator; false makes the move instant with no scroll animation.
        binding.viewpager.setCurrentItem(position, false)
        // A share request from a page closes this screen and hands the selected position back
        lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<DesignDetailLangShareEvent>().collect {
                withContext(Dispatchers.Main) {
                    val intent = Intent()
                    intent.putExtra("DESIGN_DETAIL_ITEM_LAND_POSITION", it.pos)
                    // Result code 666 carries the event's position under the same extra key used
                    // to open this screen.
                    setResult(666, intent)
                    finish()
                }
            }
        }
        updateUserInfo()
        update()
    }

    private fun updateUserInfo() {
        // The author avatar is clipped with a 30dp corner radius.
        binding.ivAuthor.setRoundCorner(30.toDp())

        binding.imgClose.onClick {
            finish()
        }
        // The follow widget comes from the profile API registered in ApiCenter; the cast throws if
        // that entry is missing.
        binding.followView.bindFollowView(
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(this)
        )
        binding.llShare.onClick {
            designDetailInfo?.let {
                // Shares the media at the indicator's current index; doShare does nothing when
                // that index is null.
                doShare(it, binding.indicator.curIndex)
            }
        }
    }

    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Mirrors each page the pager settles on into the indicator, which share later reads.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.indicator.setCurIndex(position)
        }
    }

    private fun update() {
        val info = designDetailInfo ?: return
        // If the shared flag is already set when the overlay fills, it is cleared and doComment
        // runs; when the design has an author and allows comments, that sets the flag again and
        // closes this screen straight away.
        if (DesignDetailFragment.needShowComment) {
            DesignDetailFragment.needShowComment = false
            doComment()
        }
        binding.followView.visibility = View.VISIBLE
        binding.ivAuthor.visibility = View.VISIBLE
        binding.rlAuthor.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        // Hides the follow control when the author is the signed-in user, overriding the VISIBLE
        // set just above.
        binding.followView.visibility =
            if ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(info.author.id)) View.GONE else View.VISIBLE
        // The style depends on the requested orientation rather than the device's actual one: 3
        // when landscape was requested, otherwise 1.
        val uiStyler = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            3
        } else {
            1
        }
        binding.followView.setUIStyler(uiStyler)
        binding.followView.setRelationship(
            RelationshipModel(
                info.author.id,
                info.author.isFollowing, 0
            )
        )
        binding.followView.onClick {
            binding.followView.changeFollow()
        }
        binding.ivAuthor.setImageUrl(info.author.avatar)
        binding.ivAuthor.onClick {
            goUser(designDetailInfo!!.author.id)
        }
        binding.tvAuthor.onClick {
            goUser(designDetailInfo!!.author.id)
        }
        binding.tvAuthor.text = designDetailInfo?.author?.fullName
        designDetailInfo?.author?.userMedal?.let {
            binding.medelGroupItemView.setMedalData(it)
        }

        binding.tvComment.text = HSFormatUtils.formatAmount(info.commentCount)
        binding.tvLike.text = HSFormatUtils.formatAmount(info.likeCount)
        // The !! throws if modified is null; a positive timestamp is formatted, and zero or a
        // negative value leaves the text empty.
        binding.tvTime.text =
            if (info.modified!! > 0L) HSFormatUtils.formatDisplayTime(info.modified!!) else ""
        showLikeIcon(info.liked)
        binding.ivLike.onClick {
            doLike()
        }
        binding.llComment.onClick {
            doComment()
        }
    }

    private fun showLikeIcon(liked: Boolean) {
        // A liked design gets the selected icon in a red tint; an unliked one gets the plain icon,
        // tinted black when landscape was requested and dark grey otherwise.
        if (liked) {
            binding.ivLike.setImageResource(R.drawable.ic_feeds_detail_action_like_selected)
            binding.ivLike.imageTintList = ColorStateList.valueOf(0xFFEB5D46.toInt())
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_feeds_detail_action_like)
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                binding.ivLike.imageTintList = ColorStateList.valueOf(Color.BLACK)
            } else {
                binding.ivLike.imageTintList = ColorStateList.valueOf(0xFF333333.toInt())
            }
        }
    }

    private fun goUser(id: String?) {
        (ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter)
            .toUserProfile(this, id!!)
    }

    private fun doShare(designDetailInfo: DesignDetailInfo, pos: Int?) {
        // Without an author or a position, nothing is tracked or shared.
        if (designDetailInfo.author == null || pos == null) {
            return
        }
        val params = hashMapOf<String, String>()
        params["user_id"] = designDetailInfo.author.id
        params["design_id"] = designDetailInfo.id
        var contest = ""
        // Only the first contest's id is reported; with no contests the id stays an empty string.
        designDetailInfo.contests?.let {
            if (it.size > 0) {
                contest += designDetailInfo.contests?.get(0)?.id
            }
        }
        params["contest_id"] = contest
        params["tool_version"] = designDetailInfo.toolVersion
        AnalyticsUtils.getInstance()
            .trackClickEvent("community_detail_design", "share_click", params)
        // The author's valrinorId is preferred, and the profile API value is used only when it
        // is null.
        val userValrinorId =
            designDetailInfo.author.valrinorId
                ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).valrinorId
        designDetailInfo.let {
            // The position must index into the media list: with 3 items, pos 2 shares the third,
            // while pos 3 shares nothing.
            if (it.imgVideoList.isNotEmpty() && pos < it.imgVideoList.size) {
                HSShareUtils.share(
                    "", designDetailInfo.author.avatar ?: "", designDetailInfo.author.fullName, uid = designDetailInfo.author.id ?: "",
                    designId = designDetailInfo.id
                        ?: "",
                    toolVersion = it.toolVersion,
                    contestId = contest,
                    from = "community_detail_design",
                    caseFrom = 0,
                    valrinorId = userValrinorId ?: "",
                    null,
                    false,
                    true,
                    mediaType = it.imgVideoList[pos].type ?: 0,
                    mediaUrl = it.imgVideoList[pos].url ?: "", shareUrl = designDetailInfo.designShareUrl
                )
            }
        }
    }

    private fun doLike() {
        val info = designDetailInfo ?: return

        val params = hashMapOf<String, String>()
        params["design_id"] = info.id
        // The click is tracked before the status check, so taps on designs that cannot be liked
        // are still counted.
        AnalyticsUtils.getInstance()
            .trackClickEvent("community_detail_design", "click_like", params)
        if (HSDesignStatusConstantsUtils.likeAvailable(info.status).not()) return
        // HSLikeManager flips the current liked state and returns the new state and count, which
        // are written back below.
        val likeModel = HSLikeManager.toggleLike(
            LikeStatusModel(
                info.id,
                info.liked,
                info.likeCount,
                2,
                "app_design_detail"
            )
        )

        // The toggled state is written back into info, and the like icon and count show it at
        // once.
        info.liked = likeModel.isLiked
        info.likeCount = likeModel.likeCount
        binding.tvLike.text = HSFormatUtils.formatAmount(info.likeCount)
        showLikeIcon(info.liked)
        // The like animation plays only when the tap leaves the design liked, not when it unlikes
        // it.
        if (likeModel.isLiked) {
            HSLikeAnimManager.animView(binding.ivLike)
        }
    }

    private fun doComment() {
        val info = designDetailInfo ?: return
        // A design with no author stops here before the click is tracked, whereas a design whose
        // comments are unavailable is tracked and then stops at the status check.
        if (info.author == null) return
        AnalyticsUtils.getInstance()
            .trackClickEvent("community_detail_design", "click_comment", null)
        if (HSDesignStatusConstantsUtils.commentAvailable(info.status).not()) return
        // Sets the static flag shared with DesignDetailFragment and closes this screen; update at
        // startup reads the same flag.
        DesignDetailFragment.needShowComment = true
        this.finish()
    }

    private fun createFragment() {
        // Builds one fragment per index, each given the same DesignDetailInfo; a size of 3 yields
        // pages 0, 1 and 2.
        repeat(size) { index ->
            val fragment = DesignDetailItemLandFragment.newInstance(index, designDetailInfo!!)
            fragmentList.add(fragment)
        }
    }

    private fun getFragmentStateAdapter(): FragmentStateAdapter {
        // The adapter creates no fragments itself: it returns the prebuilt ones from fragmentList,
        // and their count is the item count.
        return object : FragmentStateAdapter(
            this@DesignDetailItemLandActivity
        ) {
            override fun createFragment(pos: Int): Fragment {
                return fragmentList[pos]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
    }

    companion object
}
