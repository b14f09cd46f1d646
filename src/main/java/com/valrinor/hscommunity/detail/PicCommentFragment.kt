/*
 * Shows one picture comment: the image, the author's avatar and VIP badge, the comment text with
 * tappable @-mentions, a reply entry and a like button. A serialized PicCommentData in the
 * arguments is read once in onViewCreated and drives every view. Tapping the input row opens
 * CommentManager's reply view, and a successful reply is re-posted on HSBus as
 * DoSubmitCommentEvent. Like state lives in PicCommentViewModel: the fragment seeds it with
 * initLike, renders each non-null model from likeStatusModelFlow, and posts
 * DoCommentLikeChangeEvent on every such emission.
 */
package com.valrinor.hscommunity.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DoCommentLikeChangeEvent
import com.allemex.businessimpl.common.event.DoCommentStartEvent
import com.allemex.businessimpl.common.event.DoSubmitCommentEvent
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.databinding.FragmentPicCommentBinding
import com.valrinor.hscommunity.detail.bean.PicCommentData
import com.valrinor.hscommunity.detail.viewmodel.PicCommentViewModel
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hstoolv2.publish.model.AtUserData
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PicCommentFragment : BaseFragment(R.layout.fragment_pic_comment) {

    val binding: FragmentPicCommentBinding by FragmentViewBindingDelegate(this, FragmentPicCommentBinding::class.java)
    val viewModel: PicCommentViewModel by viewModels()

    companion object {
        // Stores the data under the key "data", which onViewCreated reads back with the same key
        // and class, so both sides must change together.
        fun newInstance(data: PicCommentData) =
            PicCommentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", data)
                }
            }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivAddAt.visibility = View.GONE
        // Without this argument the method returns here, leaving every view unbound apart from the
        // hidden ivAddAt.
        val data = arguments?.getSerializableEx("data", PicCommentData::class.java) ?: return
        binding.ivImage.setImageUrl(data.url)
        with(binding.ivAvatar) {
            setImageUrl(data.avatar)
            setRoundCorner(24.toDp())
            onClick {
                // A null userId is passed to the profile router as an empty string.
                goUser(data.userId ?: "")
            }
        }
        binding.ivVip.isVisible = data.isVip
        setTextContent(data.userId, data.userName, data.content, data.atUsers)
        binding.tvReplyToCommentName.text = getString(R.string.omment_reply, data.userName)
        binding.llInput.onClick {
            // The start event is posted before the reply view opens, and the Comment starts with
            // empty content, targeting this comment's author and replyId.
            HSBus.post(DoCommentStartEvent(data.topicId, data.replyId, data.userName))
            val comment = Comment(
                feedsUserId = data.userId,
                content = "",
                replyToCommentName = data.userName,
                replyToCommentId = data.replyId,
                bizType = data.bizType,
                feedsId = data.topicId
            )
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    CommentManager.getInstance().showTopicCommentView(
                        ActivityHelper.getCurrentActivity(),
                        comment,
                        object : CommentManager.ICommentCallback {
                            override fun onCommentReplySuccess(entry: Comment) {
                                commentReplySuccess(entry, data)
                                HSToast.showShort(R.string.account_dialog_send_code_succeed_title)
                            }

                            override fun onCommentDeleteSuccess(entry: Comment) {
                            }

                            override fun onCommentFailed() {
                            }
                        }
                    )
                }
            }
        }

        // 监听点赞状态
        viewModel.initLike(
            topicId = data.topicId ?: "",
            liked = data.liked,
            likeCount = if (TextUtils.isEmpty(data.likeCount)) 0 else data.likeCount?.toInt() ?: 0,
            likeTargetType = data.likeTargetType ?: "",
            likeTargetId = data.likeTargetId ?: "",
            commentId = data.commentId ?: ""
        )
        // Null models are skipped, so nothing is drawn until the view model has a model.
        lifecycleScope.launch {
            viewModel.likeStatusModelFlow.collectLatest { model ->
                if (model != null) {
                    if (model.isLiked) {
                        // The selected icon keeps its own colours because the tint is cleared,
                        // while the unselected icon is tinted opaque white.
                        binding.ivLike.imageTintList = null
                        binding.ivLike.setImageResource(R.drawable.hs_icon_like_selected)
                    } else {
                        binding.ivLike.imageTintList =
                            ColorStateList.valueOf(0xFFFFFFFF.toInt())
                        binding.ivLike.setImageResource(R.drawable.hs_icon_like)
                    }
                    // INVISIBLE rather than GONE keeps the count's space in the layout when the
                    // count is 0.
                    binding.tvLike.visibility =
                        if (model.likeCount > 0) View.VISIBLE else View.INVISIBLE
                    binding.tvLike.text = HSFormatUtils.formatAmount(model.likeCount)

                    // The payload looks like {"liked":1,"commentId":"<id>"}. It is sent whenever a
                    // model is rendered, including the first one after initLike.
                    val json = JSONObject()
                    json["liked"] = if (model.isLiked) 1 else 0
                    json["commentId"] = data.commentId
                    HSBus.post(DoCommentLikeChangeEvent(data.topicId, json.toString()))
                }
            }
        }
        binding.llLike.onClick {
            // Taps do nothing until the flow holds a model. The animation depends on the flow
            // value that is read right after likeEven returns.
            viewModel.likeStatusModelFlow.value?.let {
                viewModel.likeEven()
                if (viewModel.likeStatusModelFlow.value?.isLiked == true) {
                    HSLikeAnimManager.animView(binding.ivLike)
                }
            }
        }
    }

    /**
     * Forwards the reply's content, image and mention IDs, together with the topic and replyId of
     * the comment shown, as a DoSubmitCommentEvent.
     */
    fun commentReplySuccess(entry: Comment, picCommentData: PicCommentData) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                HSBus.post(
                    DoSubmitCommentEvent(
                        picCommentData.topicId,
                        entry.content,
                        picCommentData.replyId,
                        entry.imageUrl,
                        entry.atIdList?.toMutableList()
                    )
                )
            }
        }
    }

    /**
     * Looks up the profile router through ApiCenter. requireContext throws if the fragment is not
     * attached when this runs.
     */
    fun goUser(id: String) {
        ApiCenter.get(IHSProfileRouter::class.java).toUserProfile(requireContext(), id)
    }

    /**
     * Builds ten spaces, then the user name, a colon and a space, then the text. Mentions are
     * colour-spanned and made clickable in the display text.
     */
    fun setTextContent(userId: String?, userName: String?, content: String?, atUserData: List<AtUserData>?) {
        var text = content ?: ""
        atUserData?.forEach {
            // Each "@valrinorId" in the text is shown as "@fullName"; mentions are located by
            // that display form below.
            text = text.replace("@${it.valrinorId}", "@${it.getFullName()}")
        }
        val contentText = "          $userName: $text"
        val spannableString = SpannableString(contentText)
        // Index 12 plus the name length skips the ten spaces, the name, the colon and the space,
        // so only the comment text turns white. For the name "Ann", the white span starts at index
        // 15.
        spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 12 + (userName ?: "").length, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        atUserData?.forEach { userData ->
            val start = contentText.indexOf("@${userData.getFullName()}")
            if (start < 0) return@forEach
            // The span length adds 1 for the "@". For the full name "Bo" found at 20, the span
            // covers 20 to 23.
            spannableString.setSpan(
                ForegroundColorSpan(-0xd1913f),
                start,
                start + userData.getFullName().length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Clicking an @-mention opens that user's profile
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    goUser(userData.umsId ?: "")
                }

                // Left empty so the paint keeps no link colour or underline, and the mention
                // colour comes only from the ForegroundColorSpan.
                override fun updateDrawState(ds: TextPaint) {
                }
            }, start, start + userData.getFullName().length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.tvContent.text = spannableString
        // LinkMovementMethod is what routes taps to the ClickableSpans. The highlight uses the
        // same colour as the mentions.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = -0xd1913f
    }

}
