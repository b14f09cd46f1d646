/*
 * Acts as the view of a presenter. onViewCreated wires the views and clicks, attaches itself to
 * the presenter, and only then calls init. The presenter answers through the IDesignDetailItemView
 * methods at the bottom. Every user action reads presenter.designDetailInfo and does nothing while
 * it is still null. Comments and recommended feeds share one RecyclerView through a ConcatAdapter,
 * with comments first. The presenter saves its state into the fragment's bundle and is detached
 * when the view is destroyed.
 */
package com.valrinor.hscommunity.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.common.view.HSLoadingView
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.databinding.FragmentDesignDetailItemBinding
import com.valrinor.hscommunity.detail.adapter.CommentAdapter
import com.valrinor.hscommunity.detail.adapter.ICommentFunc
import com.valrinor.hscommunity.detail.presenter.DesignDetailItemPresenter
import com.valrinor.hscommunity.detail.view.IDesignDetailItemView
import com.valrinor.hsdesigncore.adapter.FeedListFlowAdapter
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.utils.HSDesignStatusConstantsUtils
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseFragment
import com.talvario.utils.NavUtils

/**
 * The native design detail page (designs not made in the web tool): header with the media banner,
 * author, like and comment bar, the comment list and, after the last comments, recommended feeds.
 * [DesignDetailItemPresenter] loads it; a tap on the banner opens [DesignDetailItemLandActivity],
 * which may leave [DesignDetailFragment.needShowComment] set for the comment box.
 */
class DesignDetailItemFragment : BaseFragment(R.layout.fragment_design_detail_item), IDesignDetailItemView {

    companion object {
        @JvmStatic
        fun newInstance(item: JSONObject?) = DesignDetailItemFragment().apply {
            arguments = NavUtils.mapToBundle(item)
        }
    }

    private val binding by FragmentViewBindingDelegate(this, FragmentDesignDetailItemBinding::class.java)
    private val presenter = DesignDetailItemPresenter()
    private val feedListAdapter = FeedListFlowAdapter("profile_other")
    /**
     * Delete and reply go to the presenter. authorId and feedsId are getters, so each read sees
     * the current detail, and before it loads they give an empty string.
     */
    private val commentAdapter = CommentAdapter({ activity }, object : ICommentFunc {
        override fun onDelete(comment: Comment) = presenter.deleteComment(comment)
        override fun onReply(comment: Comment) = presenter.addComment(comment)
        override val authorId: String
            get() = presenter.designDetailInfo?.author?.id.orEmpty()
        override val feedsId: String
            get() = presenter.designDetailInfo?.id.orEmpty()
        override val caseFrom: Int
            get() = 2
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ryComment?.layoutManager = LinearLayoutManager(context)
        // Comments come first and the recommended feeds follow, so the feeds appear only below the
        // comments loaded so far.
        binding.ryComment?.adapter = ConcatAdapter(commentAdapter, feedListAdapter)
        // Pulling up at the end of the list asks for the next page of comments.
        binding.refreshLayout?.setOnLoadMoreListener { presenter.requestComment() }
        // The loading view's empty action reloads the whole page from the start.
        binding.loading?.setEmptyListener { presenter.initData() }
        binding.imgClose.onClick { activity?.onBackPressed() }
        binding.llLike.onClick { doLike() }
        binding.llComment.onClick { doComment() }
        binding.llShare?.onClick { doShare() }
        binding.detailHeader?.onBannerClick = { openLand(it) }
        // The UI is attached before init, so any callback the presenter makes during init already
        // finds this view.
        presenter.attachUi(this)
        presenter.init(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The landscape screen asks for the comment box through this flag when it closes.
        if (DesignDetailFragment.needShowComment) {
            // Cleared before the box opens, so a request opens the box once even if the fragment
            // resumes again.
            DesignDetailFragment.needShowComment = false
            doComment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstance(outState)
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so later presenter results no longer reach the
        // views of a destroyed layout.
        presenter.detachUi(this)
        super.onDestroyView()
    }

    private fun openLand(position: Int) {
        val info = presenter.designDetailInfo ?: return
        val intent = Intent(context, DesignDetailItemLandActivity::class.java)
        intent.putExtra("DESIGN_DETAIL_ITEM_LAND_POSITION", position)
        // A design without an image or video list sends a size of 0.
        intent.putExtra("DESIGN_DETAIL_ITEM_LAND_SIZE", info.convertImgVideoList?.size ?: 0)
        intent.putExtra("DESIGN_DETAIL_DATA", info)
        startActivity(intent)
    }

    private fun doShare() {
        val info = presenter.designDetailInfo ?: return
        // Sharing needs the author; without one the tap does nothing.
        val author = info.author ?: return
        HSShareUtils.share(
            info.image.orEmpty(), author.avatar.orEmpty(), author.fullName.orEmpty(), author.id.orEmpty(),
            info.id.orEmpty(), info.toolVersion.orEmpty(), info.contests?.firstOrNull()?.id.orEmpty(),
            "community_detail_design", 2, author.valrinorId.orEmpty(), null, shareUrl = info.designShareUrl.orEmpty()
        )
    }

    private fun doLike() {
        val info = presenter.designDetailInfo ?: return
        // If the design's status rules out liking, the tap is ignored.
        if (!HSDesignStatusConstantsUtils.likeAvailable(info.status)) return
        // The toggled state comes back from the like manager. It is written into the presenter's
        // detail object and redrawn at once, without waiting for a reload.
        val model = HSLikeManager.toggleLike(LikeStatusModel(info.id, info.liked, info.likeCount, 2, "app_design_detail"))
        info.liked = model.isLiked
        info.likeCount = model.likeCount
        updateDetail()
    }

    private fun doComment() {
        val info = presenter.designDetailInfo ?: return
        if (!HSDesignStatusConstantsUtils.commentAvailable(info.status)) return
        // The draft names this design and its author. A posted comment goes to the presenter's
        // addComment, while deletes and failures are ignored here.
        val comment = Comment(feedsId = info.id, feedsUserId = info.author?.id, caseFrom = 2)
        CommentManager.getInstance().showCommentView(activity, comment, object : CommentManager.ICommentCallback {
            override fun onCommentReplySuccess(entry: Comment) = presenter.addComment(entry)
            override fun onCommentDeleteSuccess(entry: Comment?) {}
            override fun onCommentFailed() {}
        })
    }

    /**
     * Called by the presenter and by doLike; it redraws the header, author row and counters from
     * the current detail.
     */
    override fun updateDetail() {
        val info = presenter.designDetailInfo ?: return
        binding.detailHeader?.bindData(info)
        // The room row is bound only when the detail carries room info.
        info.roomInfo?.let { binding.detailHeader?.bingRoomInfo(it, info) }
        info.author?.let {
            binding.ivAuthor.setImageUrl(it.avatar)
            binding.tvAuthor.text = it.fullName
            binding.heroTag?.isVisible = it.isHero
        }
        // A modified time of 0 or less leaves the time blank.
        binding.tvTime.text = if (info.modified > 0L) HSFormatUtils.formatDisplayTime(info.modified) else ""
        binding.tvLike.text = HSFormatUtils.formatAmount(info.likeCount)
        binding.tvComment.text = HSFormatUtils.formatAmount(info.commentCount)
        binding.ivLike.setImageResource(
            if (info.liked) R.drawable.ic_feeds_detail_action_like_selected else R.drawable.ic_feeds_detail_action_like
        )
    }

    /**
     * A copy is submitted, so the adapter gets a new list object each time instead of the
     * presenter's list, which keeps changing.
     */
    override fun updateCommentList() = commentAdapter.submitList(presenter.list.toList())

    override fun updateFeedList(hasMore: Boolean?) =
        feedListAdapter.submitFeedInfoList(presenter.feedInfoList.toList(), hasMore == true)

    override fun setLoadType(loadType: HSLoadingView.LoadType) {
        binding.loading?.setLoadType(loadType)
    }

    override fun setCommentLoadType(loadType: HSLoadingView.LoadType) {
        binding.commentLoading?.setLoadType(loadType)
    }

    override fun finishLoadMore() {
        binding.refreshLayout?.finishLoadMore()
    }

    override fun setNoMoreData(isNoMore: Boolean) {
        binding.refreshLayout?.setNoMoreData(isNoMore)
    }

    override fun showContributionTip(contestExtras: ToolContestExtras) {
        binding.rlTip?.isVisible = true
        binding.tvContributionTip?.text = contestExtras.title
        // The click handler is replaced each time the tip is shown, so it always sends the id of
        // the latest contest extras; it runs in the fragment's lifecycle scope.
        binding.tvContribution?.onClick { presenter.contribution(lifecycleScope, contestExtras.id) }
    }

    override fun hideContributionTip() {
        binding.rlTip?.isVisible = false
    }

    override fun showContributionError() {
        // An error hides the tip exactly as hideContributionTip does.
        binding.rlTip?.isVisible = false
    }
}
