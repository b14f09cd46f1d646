package com.valrinor.hscommunity.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.databinding.FragmentDesignDetailItemBinding
import com.valrinor.hscommunity.detail.adapter.CommentAdapter
import com.valrinor.hscommunity.detail.adapter.ICommentFunc
import com.valrinor.hscommunity.detail.presenter.DesignDetailItemPresenter
import com.valrinor.hscommunity.detail.view.IDesignDetailItemView
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseMVPFragment
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

/**
 * The native detail of one design: header, likes and comments, loaded by DesignDetailItemPresenter
 * from the design the arguments carry.
 */
class DesignDetailItemFragment : BaseMVPFragment<DesignDetailItemPresenter, IDesignDetailItemView>(),
    IDesignDetailItemView, ICommentFunc {

    companion object {
        @JvmStatic
        fun newInstance(item: JSONObject?): DesignDetailItemFragment {
            return DesignDetailItemFragment().apply {
                arguments = NavUtils.mapToBundle(item)
            }
        }
    }

    private var binding: FragmentDesignDetailItemBinding? = null

    private val commentAdapter by lazy { CommentAdapter({ activity }, this) }

    override fun createPresenter(): DesignDetailItemPresenter = DesignDetailItemPresenter()

    override fun getUi(): IDesignDetailItemView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDesignDetailItemBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ryComment?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }
        binding.refreshLayout?.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener { presenter.requestComment() }
        }
        binding.imgClose.onClick { activity?.finish() }
        binding.ivBack?.onClick { activity?.finish() }
        binding.llComment.onClick {
            val info = presenter.designDetailInfo ?: return@onClick
            CommentManager.getInstance().showCommentView(
                activity, Comment(feedsId = info.id, feedsUserId = authorId, caseFrom = caseFrom),
                object : CommentManager.ICommentCallback {
                    override fun onCommentReplySuccess(entry: Comment) {
                        presenter.addComment(entry)
                    }

                    override fun onCommentDeleteSuccess(entry: Comment) {}

                    override fun onCommentFailed() {}
                })
        }
        binding.tvContribution?.onClick {
            presenter.bindContestInfo?.let { presenter.contribution(lifecycleScope, it) }
        }
        presenter.init(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstance(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun finishLoadMore() {
        binding?.refreshLayout?.finishLoadMore()
    }

    override fun updateDetail() {
        val binding = binding ?: return
        val info = presenter.designDetailInfo ?: return
        binding.detailHeader?.bindData(info)
        binding.tvAuthor.text = info.author?.fullName ?: ""
        binding.ivAuthor.setImageUrl(info.author?.avatar)
        binding.tvLike.text = info.likeCount.toString()
        binding.ivLike.isSelected = info.liked
        binding.tvComment.text = info.commentCount.toString()
    }

    override fun updateCommentList() {
        commentAdapter.submitList(presenter.list.toList())
    }

    override fun updateFeedList(hasMore: Boolean?) {
        binding?.refreshLayout?.setNoMoreData(hasMore != true)
    }

    override fun setLoadType(loadType: HSLoadingView.LoadType?) {
        binding?.loading?.setLoadType(loadType)
    }

    override fun setCommentLoadType(loadType: HSLoadingView.LoadType?) {
        binding?.commentLoading?.setLoadType(loadType)
    }

    override fun setNoMoreData(isNoMore: Boolean) {
        binding?.refreshLayout?.setNoMoreData(isNoMore)
    }

    override fun showContributionTip(contestExtras: ToolContestExtras?) {
        binding?.tvContributionTip?.apply {
            text = contestExtras?.title ?: ""
            visibility = View.VISIBLE
        }
        binding?.tvContribution?.visibility = View.VISIBLE
    }

    override fun hideContributionTip() {
        binding?.tvContributionTip?.visibility = View.GONE
        binding?.tvContribution?.visibility = View.GONE
    }

    override fun showContributionError() {
        HSToast.showShort(R.string.common_error_server_wrong_try_again)
    }

    override fun onDelete(comment: Comment) {
        presenter.deleteComment(comment)
    }

    override fun onReply(comment: Comment) {
        presenter.addComment(comment)
    }

    override val authorId: String
        get() = presenter.designDetailInfo?.author?.id ?: ""

    override val feedsId: String
        get() = presenter.designDetailInfo?.id ?: ""

    override val caseFrom: Int
        get() = 2
}
