/*
 * Binds one message item into a RecyclerView row, picking how to draw it from the item's type
 * string. setData hides the row for a null item, calls resetView to clear what the last bound item
 * left behind, and fills the content, time and web badge. It then hands off to one render method,
 * which sets the avatar, the design thumbnail, the go button, the follow view and the click
 * handlers. Clicks log an analytics event through trackClick and open the item's link through Nav.
 * The follow view is fetched once per holder in init from the profile API in ApiCenter and reused
 * on every bind.
 */
package com.valrinor.hsmessage.adapter

import android.content.Context
import android.text.TextUtils

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.allemex.businessimpl.common.utils.AppMarketUtils
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hsmessage.databinding.LayoutMessageItemBinding
import com.valrinor.hsmessage.model.MessageItem
import com.valrinor.hsmessage.model.MessageStatus
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

class MessageViewHolder(@JvmField val binding: LayoutMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Corner rounding and follow-view setup run once per holder, not on every bind. The cast
     * throws if ApiCenter has no profile API registered.
     */
    init {
        binding.imageAvatar.run {
            setRoundCorner(24.toDp())
        }
        binding.imageDesign.run {
            setRoundCorner(8.toDp())
            setDefaultPlaceHolder()
        }
        binding.followView.run {
            bindFollowView((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(itemView.context))
        }
    }
    /**
     * A null item still runs resetView after the row is hidden, so a recycled row keeps no old
     * click handlers.
     */
    fun setData(data : MessageItem?) {
        itemView.isVisible = data != null
        // This must run before any render method, because each render method sets only the views
        // it uses. For example, renderBroadcast never touches imageDesign, so a LIKE item's
        // thumbnail would stay visible on a reused row.
        resetView()
        data ?: return
        val context = binding.root.context ?: return

        binding.tvContent.text = data.content
        data.time?.let {
            binding.tvTime.text = HSFormatUtils.formatDisplayTime(it.toLong())
        }
        binding.llFromWeb.isVisible = data.isWeb
        // Any type not listed here, including a null type, goes to renderCommonMessage.
        when(data.type) {
            "BROADCAST" -> renderBroadcast(context, data)
            "CONTEST" -> renderContest(context, data)
            "FEATURE" -> renderFeature(context, data)
            "COMMENT" -> renderComment(context, data)
            "LIKE" -> renderLike(context, data)
            "FOLLOW" -> renderFollow(context, data)
            else -> renderCommonMessage(context, data)
        }
    }

    /**
     * The avatar comes from leftImage first, then the sender's avatar, then a fixed default image.
     * The design image and the go button are never shown together. With image null, jumpUrl set
     * and button null, tvGo shows the default "go" string.
     */
    fun renderCommonMessage(context: Context, messageItem: MessageItem) {
        if (!TextUtils.isEmpty(messageItem.leftImage)) {
            binding.imageAvatar.setImageUrl(messageItem.leftImage)
        } else {
            if (!TextUtils.isEmpty(messageItem.fromUserMini?.avatar)) {
                binding.imageAvatar.setImageUrl(messageItem.fromUserMini?.avatar)
            } else {
                binding.imageAvatar.setImageUrl("https://img.cdn.example/message/default_avatar.png")
            }
        }
        if (messageItem.image != null) {
            binding.imageDesign.setImageUrl(messageItem.image)
            binding.imageDesign.isVisible = true
            binding.tvGo.isVisible = false
        } else {
            binding.tvGo.text = messageItem.button ?: stringRes(R.string.hs_message_go)
            binding.imageDesign.isVisible = false
            binding.tvGo.isVisible = messageItem.jumpUrl != null
        }
        if (messageItem.jumpUrl != null) {
            binding.root.onClick {
                trackClick(messageItem)
                val myProfileUid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                // the jump url may carry a placeholder for the current user's id
                val jumpUrl = messageItem.jumpUrl!!.replace("\$user_id", myProfileUid ?: "")
                val nav = Nav.from(context)
                // toUri returning false means no route accepted the URL, so the user gets a dialog
                // offering the app market.
                if (!nav.toUri(jumpUrl)) {
                    showNotSupport()
                }
                // This event is logged whether or not the navigation succeeded.
                AnalyticsUtils.getInstance().trackClickEvent("message_main", "medal_clk", mapOf(
                    "member_id" to myProfileUid
                ))
            }
        }
    }

    /**
     * The row and the avatar get click handlers only when jumpUrl or fromUserMini is present.
     * Otherwise they keep the empty handlers from resetView.
     */
    fun renderLike(context: Context, messageItem: MessageItem) {
        binding.imageAvatar.setImageUrl(messageItem.fromUserMini?.avatar ?: "")
        val design = messageItem.designMini
        if (design != null) {
            binding.imageDesign.isVisible = true
            // A deleted design shows a fixed placeholder image instead of its own image.
            binding.imageDesign.setImageUrl(if (design.status == MessageStatus.DELETED)"https://img.cdn.example/message/design_deleted.png" else design.image)
        }
        if (messageItem.jumpUrl != null) {
            binding.root.onClick {
                trackClick(messageItem)
                Nav.from(context).toUri(messageItem.jumpUrl)
            }
        }
        messageItem.fromUserMini?.let { user ->
            binding.imageAvatar.onClick {
                Nav.from(context).toUri(user.jumpUrl)
            }
        }
    }

    /**
     * Handlers are replaced with empty lambdas, not removed, so a recycled row never runs a
     * closure holding the previous item. The avatar image and the web badge are not reset here.
     * setData and the render methods overwrite them.
     */
    fun resetView() {
        binding.imageDesign.isVisible = false
        binding.tvGo.isVisible = false
        binding.tvGo.text = stringRes(R.string.hs_message_go)
        binding.followView.isVisible = false
        binding.imageAvatar.onClick {}
        binding.root.onClick {  }
    }

    /**
     * The row is clickable only when designMini is present. It navigates to jumpUrl even if that
     * is null, and toUri's result is ignored.
     */
    fun renderFeature(context: Context, messageItem: MessageItem) {
        binding.imageAvatar.setImageUrl("https://img.cdn.example/message/default_avatar.png")
        messageItem.designMini?.let { design ->
            binding.imageDesign.setImageUrl(if (design.status == MessageStatus.DELETED)"https://img.cdn.example/message/design_deleted.png" else design.image)
            binding.imageDesign.isVisible = true
            binding.root.onClick {
                trackClick(messageItem)
                Nav.from(context).toUri(messageItem.jumpUrl)
            }
        }
    }

    /**
     * The avatar link goes to the sender's profile, while the row links to the message's jumpUrl.
     */
    fun renderComment(context: Context, messageItem: MessageItem) {
        binding.imageAvatar.setImageUrl(messageItem.fromUserMini?.avatar ?: "")
        messageItem.fromUserMini?.let { user ->
            binding.imageAvatar.onClick {
                Nav.from(context).toUri(user.jumpUrl)
            }
        }
        messageItem.designMini?.let { design ->
            binding.imageDesign.isVisible = true
            binding.imageDesign.setImageUrl(if (design.status == MessageStatus.DELETED)"https://img.cdn.example/message/design_deleted.png" else design.image)
            binding.root.onClick {
                trackClick(messageItem)
                Nav.from(context).toUri(messageItem.jumpUrl)
            }
        }
    }

    /**
     * tvGo keeps the default text set in resetView. It is shown only when jumpUrl is non-null.
     */
    fun renderBroadcast(context: Context, messageItem: MessageItem) {
        binding.imageAvatar.setImageUrl("https://img.cdn.example/message/default_avatar.png")
        messageItem.jumpUrl?.let {
            binding.tvGo.isVisible = true
            binding.root.onClick {
                trackClick(messageItem)
                Nav.from(context).toUri(messageItem.jumpUrl)
            }
        }
    }

    /**
     * Same as renderBroadcast: the default avatar, with a go button and a row link only when
     * jumpUrl exists.
     */
    fun renderContest(context: Context, messageItem: MessageItem) {
        binding.imageAvatar.setImageUrl("https://img.cdn.example/message/default_avatar.png")
        messageItem.jumpUrl?.let {
            binding.tvGo.isVisible = true
            binding.root.onClick {
                trackClick(messageItem)
                Nav.from(context).toUri(messageItem.jumpUrl)
            }
        }
    }

    /**
     * The follow button is shown only when the sender is known. Its state comes from the sender's
     * id, follow flag and block status. Tapping it logs the sender id and then toggles the state
     * through changeFollow.
     */
    fun renderFollow(context: Context, messageItem: MessageItem) {
        messageItem.fromUserMini?.let { user ->
            binding.imageAvatar.setImageUrl(user.avatar)
            binding.followView.setRelationship(RelationshipModel(user.id, user.isfollowing, user.blockStatus))
            binding.followView.onClick {
                trackFollowClick(user.id.toString())
                binding.followView.changeFollow()
            }
            binding.followView.isVisible = true

            binding.imageAvatar.onClick {
                Nav.from(context).toUri(user.jumpUrl)
            }
        }
        // The row click here only logs the event and never navigates.
        binding.root.onClick {
            trackClick(messageItem)
        }
    }

    /**
     * The dialog is attached to the current foreground activity, not the row's context. Confirm
     * opens the app market and cancel does nothing.
     */
    fun showNotSupport() {
        HSDialogKit().alertConfirm(ActivityHelper.getCurrentActivity(), "", stringRes(R.string.message_not_support), {
            AppMarketUtils.goAppsMarket(AppGlobals.getApplication())
        }, {})
    }

    /**
     * Logs the message id and its raw type string, so unknown types are recorded exactly as the
     * server sent them.
     */
    fun trackClick(messageItem: MessageItem) {
        AnalyticsUtils.getInstance().trackClickEvent("message_main", "click_message", mapOf(
            "info_id" to messageItem.id,
            "info_type" to messageItem.type
        ))
    }

    /**
     * The id arrives already converted to a string by renderFollow.
     */
    fun trackFollowClick(id: String) {
        AnalyticsUtils.getInstance().trackClickEvent("message_main", "click_follow", mapOf(
            "member_id" to id
        ))
    }

    companion object
}
