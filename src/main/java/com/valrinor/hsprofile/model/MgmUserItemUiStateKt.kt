/*
 * Turns a referral list entry (MgmUserItemBean) into the MgmUserItemUiState a row renders.
 * toUiState works out every field in its parameter defaults. When the entry is the inviter, it
 * takes the avatar, name and uid of the current profile from IHSProfileApi through ApiCenter
 * instead of from the bean. The helpers below read strings from ActivityHelper's current activity
 * and give back empty text when there is none. getDescriptionText uses canGoWebsite to choose
 * between a prompt to go to the website and a list of reward counts.
 */
package com.valrinor.hsprofile.model

import android.graphics.Color
import android.net.Uri

import com.valrinor.hsdesigncore.utils.span.SpanBuild
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.value
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R

/**
 * Any default can be overridden by the caller. Defaults may use parameters declared before them,
 * so the jumpUrl default reads the isInvitor parameter, not this.isInvitor.
 */
fun MgmUserItemBean.toUiState(
    avatar: String = if (this.isInvitor == true) {
        (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileAvatar.toString()
    } else {
        // A null avatar on the bean becomes "" rather than null.
        this.avatar ?: ""
    },
    name: String = if (this.isInvitor == true) {
        (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileFirstName + " " +
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileLastName
    } else {
        // For the inviter, the name is first and last name joined by one space, for example "Ann"
        // and "Lee" give "Ann Lee".
        this.name ?: ""
    },
    valrinorId: String = this.valrinorId ?: "",
    inviteeUid: String = this.inviteeUid ?: "",
    renders: String = this.renders.toString(),
    points: String = this.points.toString(),
    stylerDays: String = this.stylerDays.toString(),
    inviterUid: String = this.inviterUid ?: "",
    followed: Boolean = this.followed.value(),
    isInvitor: Boolean = this.isInvitor.value(),
    invitorMsg: String = getInvitorMsg(this),
    followEnable: Boolean = this.inviteeUid != (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
    subDescriptionBuild: SpanBuild = getDescriptionText(this),
    profileName: String = getProfileName(this),
    invitorJumpUrl: String = Uri.parse("talvario://m.talvario.com/userProfile")
        .buildUpon().appendQueryParameter("uid", this.inviterUid).build().toString(),
    jumpUrl: String = Uri.parse("talvario://m.talvario.com/userProfile")
        .buildUpon().appendQueryParameter(
            "uid",
            if (isInvitor) (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid else this.inviteeUid
        ).build().toString(),
    isGoWebsite: Boolean = canGoWebsite(this),
    beforeClickItem: (() -> Unit)? = null,
    beforeClickFollowView: (() -> Unit)? = null
) = MgmUserItemUiState(
    avatar,
    name,
    valrinorId,
    inviteeUid,
    renders,
    points,
    stylerDays,
    inviterUid,
    followed,
    isInvitor,
    invitorMsg,
    followEnable,
    profileName,
    invitorJumpUrl,
    jumpUrl,
    subDescriptionBuild,
    isGoWebsite,
    beforeClickItem,
    beforeClickFollowView
)

/**
 * Builds "<name>'s <profile label>" only for the inviter; every other entry gets "".
 */
fun getProfileName(bean: MgmUserItemBean): String {
    return if (bean.isInvitor == true) {
        // With no current activity the string resource can't be read, so the result is "".
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null) {
            "${bean.name}'s ${activity.getString(R.string.hs_mgm_page_userProfile)}"
        } else ""
    } else ""
}

/**
 * Builds "<invited by label> <name>" only for the inviter; every other entry gets "".
 */
fun getInvitorMsg(bean: MgmUserItemBean): String {
    return if (bean.isInvitor == true) {
        val activity = ActivityHelper.getCurrentActivity()
        // This inner return leaves the function directly; the outer return never sees its value.
        return if (activity != null) {
            activity.getString(R.string.hs_mgm_invited_by) + " " + bean.name
        } else ""
    } else ""
}

/**
 * True only when renders, points and stylerDays are each the string "0" and exchangeGifts is 0, so
 * a null in any of them gives false. aigcCount is not checked here.
 */
fun canGoWebsite(bean: MgmUserItemBean) = bean.renders == "0" && bean.points == "0" && bean.stylerDays == "0" && bean.exchangeGifts == 0

/**
 * Each reward kind adds "+", its count and its label, followed by three spaces, in this order:
 * renders, points, stylerDays, exchangeGifts, aigcCount. A kind is skipped when its value is null
 * or zero. For example renders "5" with points "0" gives only the renders segment.
 */
fun getDescriptionText(bean: MgmUserItemBean): SpanBuild {
    val builder = SpanBuild.get()
    // With no current activity, the builder comes back empty.
    ActivityHelper.getCurrentActivity()?.also { activity ->
        if (canGoWebsite(bean)) {
            // This branch is taken when canGoWebsite is true, and then no counts are shown.
            builder.setTextColor(Color.parseColor("#999999"))
                .append(activity.getString(R.string.hs_mgm_gowebsite))
        } else {
            // renders, points and stylerDays are compared as strings, so only the exact text "0"
            // counts as zero.
            if (bean.renders != null && bean.renders != "0") {
                builder.append("+").setTextColor(Color.parseColor("#999999"))
                    .append(bean.renders.toString()).setTextColor(Color.parseColor("#7D53D8"))
                    .append(" ").append(activity.getString(R.string.hs_mgm_renders))
                    .setTextColor(Color.parseColor("#999999"))
                    .append("   ")
            }
            if (bean.points != null && bean.points != "0") {
                builder.append("+").setTextColor(Color.parseColor("#999999"))
                    .append(bean.points.toString()).setTextColor(Color.parseColor("#FEBA68"))
                    .append(" ").append(activity.getString(R.string.app_cions_title))
                    .setTextColor(Color.parseColor("#999999"))
                    .append("   ")
            }
            if (bean.stylerDays != null && bean.stylerDays != "0") {
                builder.append("+").setTextColor(Color.parseColor("#999999"))
                    .append(bean.stylerDays.toString()).setTextColor(Color.parseColor("#FFD000"))
                    .append(" ").append(activity.getString(R.string.hs_mgm_days))
                    .setTextColor(Color.parseColor("#999999"))
                    .append("   ")
            }
            // exchangeGifts and aigcCount are compared as numbers, unlike the string fields above.
            if (bean.exchangeGifts != null && bean.exchangeGifts != 0) {
                builder.append("+").setTextColor(Color.parseColor("#999999"))
                    .append(bean.exchangeGifts.toString()).setTextColor(Color.parseColor("#FF5C00"))
                    .append(" ").append(activity.getString(R.string.hs_mgm_claim_referral_gift))
                    .setTextColor(Color.parseColor("#999999"))
                    .append("   ")
            }
            if (bean.aigcCount != null && bean.aigcCount != 0) {
                builder.append("+").setTextColor(Color.parseColor("#999999"))
                    .append(bean.aigcCount.toString()).setTextColor(Color.parseColor("#2C8CD6"))
                    .append(" ").append(activity.getString(R.string.hs_ai_credits))
                    .setTextColor(Color.parseColor("#999999"))
                    .append("   ")
            }
        }
    }
    return builder
}
