/*
 * Renders a list of comments in a RecyclerView and wires each row's clicks to profile navigation,
 * a reply composer, and a per-comment action menu. onCreateViewHolder inflates a row and rounds
 * its avatar once, and onBindViewHolder passes the row and its item to onBind, which fills every
 * view and sets click handlers. Taps go to goUser, showCommentFunc or CommentManager. Replies and
 * deletions are reported back through iCommentFunc, and reports open a navigation route through
 * reportComment.
 */
package com.valrinor.hscommunity.detail.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.databinding.LayoutDesignDetailCommentBinding
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

/**
 * getActivity is called at click time rather than stored, so every use must allow a null result.
 * Items are compared by CommentDiff when submitList replaces the list.
 */
class CommentAdapter(
    val getActivity: () -> Activity?,
    val iCommentFunc: ICommentFunc,
    val isShowMedal: Boolean = true
) :
    ListAdapter<Comment, RecyclerView.ViewHolder>(CommentDiff) {

    /**
     * Does nothing when no Activity is available. Callers pass an empty id when the author is
     * missing.
     */
    fun goUser(id: String) {
        getActivity()?.let {
            ApiCenter.get(IHSProfileRouter::class.java).toUserProfile(it, id)
        }
    }

    inner class CommentViewHolder(val binding: LayoutDesignDetailCommentBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun onBind(binding: LayoutDesignDetailCommentBinding, comment: Comment) {
        /**
         * Visibility is set on every bind because holders are recycled. When isShowMedal is false,
         * the medal view stays hidden and never receives data.
         */
        binding.medelGroupItemView.isVisible = isShowMedal && comment.author?.userMedal != null
        comment.author?.let { from ->
            binding.imgAvatar.setImageUrl(from.avatar.orEmpty())
            from.userMedal?.let {
                if (isShowMedal) {
                    binding.medelGroupItemView.setMedalData(it)
                }
            }
        }
        binding.imgAvatar.onClick {
            goUser(comment.author?.id ?: "")
        }
        /**
         * The whole name block is skipped when there is no author or no full name.
         */
        comment.author?.getFullName()?.let {
            if (comment.replyToComment != null) {
                // For an author named "Ann" replying to "Bo", this gives "Ann @ Bo": the name
                // covers 0 to 3, the separator " @ " covers 3 to 6, and the reply target covers 6
                // to 8.
                val text = it + " @ " + (comment.replyToComment?.author?.getFullName() ?: "")
                val span = SpannableString(text)
                val clickName = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        goUser(comment.author?.id ?: "")
                    }

                    // keep the plain text style instead of the default link style
                    override fun updateDrawState(ds: TextPaint) {

                    }

                }
                val clickTag = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        goUser(comment.replyToComment?.author?.id ?: "")
                    }

                    // keep the plain text style instead of the default link style
                    override fun updateDrawState(ds: TextPaint) {

                    }

                }
                // Only the three-character " @ " separator gets this colour. The two names keep
                // the TextView's own colour because their spans draw nothing.
                val spanTag = ForegroundColorSpan(Color.parseColor("#EE6850"))
                span.setSpan(
                    clickName,
                    0,
                    it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    spanTag,
                    it.length,
                    it.length + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The end index equals the full text length. If the reply target has no name, this
                // span has an empty range at the very end.
                span.setSpan(
                    clickTag,
                    it.length + 3,
                    it.length + 3 + (comment.replyToComment?.author?.getFullName()?.length ?: 0),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.tvName.text = span
                // Without LinkMovementMethod, the ClickableSpan onClick handlers would never
                // receive touches.
                binding.tvName.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // With no reply target, the whole TextView opens the author's profile instead of
                // per-name spans.
                binding.tvName.onClick {
                    goUser(comment.author?.id ?: "")
                }
                binding.tvName.text = it
            }

        }
        binding.tvMessage.setData(comment.content)
        binding.tvTime.text = HSFormatUtils.formatDisplayTime(comment.modified)
        /**
         * These three conditions match the cases showCommentFunc handles, so the menu button shows
         * only when one of its menus can offer something.
         */
        binding.imgFunc.isVisible = iCommentFunc.caseFrom == 2 || ApiCenter.get(IHSProfileApi::class.java).isMyself(iCommentFunc.authorId) || ApiCenter
            .get(IHSProfileApi::class.java).isMyself(comment.author?.id)
        binding.imgFunc.onClick {
            showCommentFunc(comment)
        }
        /**
         * Opens the composer with a fresh Comment whose replyToComment is this row's comment. A
         * successful reply goes to iCommentFunc.onReply, a failure shows a toast, and the delete
         * callback is ignored here.
         */
        binding.llContent.onClick {
            AnalyticsUtils.getInstance()
                .trackClickEvent("community_detail_design", "click_replay", null)
            CommentManager.getInstance().showCommentView(
                getActivity(), Comment(
                    feedsId = iCommentFunc.feedsId,
                    feedsUserId = iCommentFunc.authorId,
                    caseFrom = iCommentFunc.caseFrom,
                    replyToComment = comment
                ), object : CommentManager.ICommentCallback {
                    override fun onCommentReplySuccess(entry: Comment) {
                        iCommentFunc.onReply(entry)
                    }

                    override fun onCommentFailed() {
                        HSToast.showLong(R.string.common_global_failure)
                    }

                    override fun onCommentDeleteSuccess(entry: Comment?) {

                    }
                })
        }
    }


    /**
     * Chooses one of three menus. When the current user is neither the feed author nor the comment
     * author, only Report is offered, even if caseFrom is 2. When caseFrom is 2 and the user owns
     * one of them, Report and Delete are offered. Otherwise only Delete is offered. The index
     * passed to each callback is the position in that menu's array.
     */
    fun showCommentFunc(comment: Comment) {

        if (!ApiCenter.get(IHSProfileApi::class.java).isMyself(iCommentFunc.authorId) && !ApiCenter
                .get(IHSProfileApi::class.java).isMyself(comment.author?.id)
        ) {
            HSDialogKit().alertSelection(
                getActivity(),
                arrayOf(R.string.common_global_report.stringRes()),
                R.string.common_global_more.stringRes(),
            ) {
                if (it == 0) {
                    reportComment(comment)
                }
            }
        } else if (iCommentFunc.caseFrom == 2) {
            HSDialogKit().alertSelection(
                getActivity(),
                arrayOf(
                    R.string.common_global_report.stringRes(),
                    R.string.common_global_delete.stringRes()
                ),
                R.string.common_global_more.stringRes()
            ) {
                if (it == 1) {
                    // The copy stamps the feed id and caseFrom from iCommentFunc onto the comment,
                    // so the delete handler receives them with it.
                    iCommentFunc.onDelete(
                        comment.copy(
                            feedsId = iCommentFunc.feedsId,
                            caseFrom = iCommentFunc.caseFrom
                        )
                    )
                }
                if (it == 0) {
                    reportComment(comment)
                }
            }
        } else {
            HSDialogKit().alertSelection(
                getActivity(),
                arrayOf(R.string.common_global_delete.stringRes()),
                R.string.common_global_more.stringRes()
            ) {
                if (it == 0) {
                    iCommentFunc.onDelete(
                        comment.copy(
                            feedsId = iCommentFunc.feedsId,
                            caseFrom = iCommentFunc.caseFrom
                        )
                    )
                }

            }
        }
    }


    /**
     * Packs the comment id, a fixed report type and the author id (empty when missing) as extras,
     * then navigates to the report route from the current Activity.
     */
    fun reportComment(comment: Comment) {
        val bundle = Bundle()
        bundle.putString("reportId", comment.id)
        bundle.putString("reportType", "3")
        bundle.putString("uid", comment.author?.id ?: "")
        Nav.from(getActivity()).withExtras(bundle)
            .toUri("talvario://m.talvario.com/report")

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LayoutDesignDetailCommentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The corner radius is applied once per created holder, not on each bind.
        binding.imgAvatar.setRoundCorner(30.toDp())
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only CommentViewHolder is bound. Any other holder type is left untouched.
        if (holder is CommentViewHolder) {
            val binding = holder.binding
            val item = getItem(position)
            onBind(binding, item)
        }
    }
}
