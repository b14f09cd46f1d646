/*
 * Holds everything one design item in a user's profile list needs to render and react: author,
 * cover, comment and like counts, contest, draft and render data, plus callbacks the UI invokes
 * for clicks, exposure, snapshots and edits. Most fields are read-only, but canShowVideoTip and
 * utPageName are vars and can be changed on an existing instance. Two derived getters at the end
 * compute the source check and contest-based edit permission from the stored fields on each read.
 */
package com.valrinor.hsprofile.state

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.Contest
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.ImgSetInfo
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesigncore.model.LikeStatusModel
import java.io.Serializable

@Keep
data class UserDesignItemUiState(
    // 作品id
    val id: String,
    // -- 数据来源 -- //
    /** 作品来源，2 表示 App 设计 */
    val caseFrom: Int = 2,
    /** 是否是我的作品--> 设计作者是当前登录用户 */
    val isMine: Boolean,
    /** 作品的作者uid */
    val uid: String,
    // -- 封面 Start -- //
    /** 作者头像 */
    val avatar: String,
    /** 作者用户名 */
    val userName: String,
    /** 作品状态 */
    val status: Int,
    val toolVersion: String,
    /** 封面图url */
    val image: String,
    /** 作品标题 */
    val title: String,
    /** 作品描述 */
    val description: String,
    val isFeatured: Boolean,
    // -- 评论 start -- //
    /** 评论数 */
    val commentCount: String,
    val valrinorId: String?,
    // -- 评论 end -- //
    // -- 点赞 start -- //
    /** 当前用户是否已经点赞作品 */
    val liked: Boolean,
    /** 作品点赞数 */
    val likeCount: String,
    // -- 点赞 end -- //
    val contestUiState: UserDesignItemContestUiState?,
    /** 作品操作 编辑菜单的可用状态 */
    val editAvailable: Boolean,
    val interactOperationAvailable: Boolean,
    // -- 封面 end -- //
    val draft: UserDraftUiState?,
    val hasDraft: Boolean?,
    val hasRenderImg: Boolean?,
    val imageId: String?,
    val videoRenderStatus: Int,
    val designVersion: String,
    val imgSetInfo: ImgSetInfo?,
    val designShareUrl: String?,
    val imgVideoList: MutableList<MyHomeDesignData>?,
    val canShowHashTagSubmitBtn: Boolean? = false,
    /** 获取作品的点赞UiState */
    val onLikeClick: () -> LikeStatusModel,
    val onExposure: (() -> Unit)?,
    val onAccessed: () -> Unit,
    val toSnapshot: () -> DesignSnapshot,
    val onDeleteClick: () -> Unit,
    val onRerenderClick: () -> Unit,
    val onEditDesignClick: () -> Unit,
    val onEditMetaClick: () -> Unit,
    val onPublishClick: () -> Unit,
    val beforeDesignClick: (() -> Unit)?,
    val beforeContestClick: (() -> Unit)?,
    val beforeCommentClick: (() -> Unit)?,
    val beforeLikeClick: (() -> Unit)?,
    val beforeEditClick: (() -> Unit)?,
    val renderStatus: Int,
    val coverMediaData: MyHomeDesignData,
    var canShowVideoTip: Boolean,
    var utPageName: String = "",
    val isDraft: Boolean = false
) : Serializable {

    // True only when caseFrom is 2, which is also its default, so an item built without caseFrom
    // counts as an App design. The getter below it returns true when contestUiState is null;
    // otherwise Contest.canEdit decides from that contest's status.
    val isAppDesign: Boolean
        get() = caseFrom == 2

    /** 根据比赛状态判断作品是否允许编辑，无比赛时允许 */
    val isEditAvailableAboutContest: Boolean
        get() = contestUiState?.let { Contest.canEdit(it.status) } ?: true
}
