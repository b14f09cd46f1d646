/*
 * Immutable display state for one user row: profile text as nullable strings, flags for inviter
 * display and the follow button, jump URLs, a styled subtitle, and optional hooks run before item
 * or follow clicks.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.valrinor.hsdesigncore.utils.span.SpanBuild

/**
 * Keep stops code shrinking from removing or renaming this class; generated equals compares the
 * two lambdas by reference, so states built with new lambda instances compare unequal.
 */
@Keep
data class MgmUserItemUiState(
    val avatar: String?,
    val name: String?,
    val valrinorId: String?,
    val inviteeUid: String?,
    val renders: String?,
    val points: String?,
    val stylerDays: String?,
    val inviterUid: String?,
    val followed: Boolean,

    val isInvitor: Boolean,//是否是邀请者
    val invitorMsg: String,//邀请成功的提示语
    val followEnable: Boolean,//是否显示关注按钮

    val profileName: String,
    val invitorJumpUrl: String,

    val jumpUrl: String,
    val subDescriptionBuild: SpanBuild,

    val isGoWebsite: Boolean,//是否是去网页

    val beforeClickItem: (() -> Unit)?,
    val beforeClickFollowView: (() -> Unit)?
)
