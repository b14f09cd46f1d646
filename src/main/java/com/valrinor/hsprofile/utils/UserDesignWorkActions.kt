/*
 * Routes user actions on a profile design list: opening the design detail page, liking, and the
 * owner's operation panel for a design. The detail-page functions filter and snapshot the list,
 * then look up the profile and router services from ApiCenter. The panel flow starts in
 * showDesignOperationPanel, which gets its labels from getDefItemList. The chosen index goes to
 * defSelectOperationPanel, which calls the item's own callbacks. Dialogs and media screens open on
 * the activity that ActivityHelper reports as current.
 */
package com.valrinor.hsprofile.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.constants.HSDesignStatusConstants
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.utils.HSDesignStatusConstantsUtils
import com.valrinor.hsprofile.activity.UploadChooseMediaActivity
import com.valrinor.hsprofile.activity.UploadChooseMediaDarkActivity
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R

object UserDesignWorkActions {

    /**
     * 我的页，打开详情页
     */
    fun openProfileDesignDetails(
        context: Context,
        srcList: List<UserDesignItemUiState>,
        item: UserDesignItemUiState,
        fromDraft: Boolean = false
    ) {
        if (fromDraft.not()) {
            // Items with status 30 are dropped before snapshotting, so newIndex is an index into
            // the filtered list, not into srcList. If item itself has status 30, indexOfFirst
            // gives -1 and that value is passed to the router.
            val designList = srcList.toMutableList()
                .apply { removeAll { keepIt -> keepIt.status == 30 } }
                .map { it.toSnapshot() }
            // Example: srcList [A(status 30), B, C] with item C gives designList [B, C] and
            // newIndex 1.
            val newIndex = designList.indexOfFirst { it.id == item.id }
            try {
                // isMyself gets the id found in the filtered list, or null when the item was
                // filtered out. If either service is missing from apiMap, the cast throws and the
                // catch below swallows it, so nothing opens.
                val isMe = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
                    .isMyself(designList.find { it.id == item.id }?.id)
                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter)
                    .toDesignDetail(
                        context,
                        designList,
                        newIndex,
                        false,
                        if (isMe) "profile_self" else "profile_other"
                    )
            } catch (e: Exception) {
                // 打开详情页失败时忽略
            }
        } else {
            // Draft items never open the detail page: the owner gets the panel in draft mode, and
            // anyone else gets nothing.
            if (item.isMine)
                showDesignOperationPanel(item, fromDraft)
        }
    }

    /**
     * 评论的设计详情页打开
     */
    fun commentOpenProfileDesignDetails(
        context: Context,
        srcList: List<UserDesignItemUiState>,
        item: UserDesignItemUiState
    ) {
        // Unlike openProfileDesignDetails, this keeps only items that permittedToView accepts, and
        // it passes true as the router's fourth argument.
        if (HSDesignStatusConstantsUtils.commentAvailable(item.status)) {
            val designList = srcList.toMutableList()
                .apply { removeAll { keepIt -> !HSDesignStatusConstants.permittedToView(keepIt.status, keepIt.renderStatus) } }
                .map { it.toSnapshot() }
            val newIndex = designList.indexOfFirst { it.id == item.id }
            try {
                val isMe = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
                    .isMyself(designList.find { it.id == item.id }?.id)
                (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter)
                    .toDesignDetail(
                        context,
                        designList,
                        newIndex,
                        true,
                        if (isMe) "profile_self" else "profile_other"
                    )
            } catch (e: Exception) {
                // 打开详情页失败时忽略
            }
        }
    }

    /**
     * 点赞设计作品
     */
    fun likeProfileDesign(item: UserDesignItemUiState): LikeStatusModel? = with(item) {
        // The result is whatever the item's like callback returns, or null when liking is not
        // available for this status.
        if (HSDesignStatusConstantsUtils.likeAvailable(status)) {
            onLikeClick.invoke()
        } else {
            null
        }
    }

    /**
     * 我的作品操作权限校验
     */
    fun checkProfileDesignWorkOpsEnable(item: UserDesignItemUiState, fromDraft: Boolean): Boolean {
        // The result is always true, whether or not the item is the user's own. Only the owner
        // sees the panel.
        if (item.isMine) {
            showDesignOperationPanel(item, fromDraft)
        }
        return true
    }

    // ------------------------------------------------------------------------------------------------------------------------
    /**
     * Debug Feature 预留开关
     */
    const val DEBUG_MODE = false

    /**
     * Because this is copied from DEBUG_MODE, it is false here. openAssets branches on it.
     */
    @JvmField
    val FORCE_DARK_DEBUG_MODE = DEBUG_MODE

    /**
     * 新设计上传不使用视频功能
     */
    @JvmField
    val NOT_USE_VIDEO_MODE = true

    /**
     * The getter reads the string resource again on each access.
     */
    val assetsNameText: String
        get() = stringRes(R.string.app_images_view)

    /**
     * The array order must match the positions in defSelectOperationPanel: 0 edit-or-publish, 1
     * edit design, 2 assets, 3 delete.
     */
    fun getDefItemList(fromDraft: Boolean): Array<CharSequence> {
        val deleteS = SpannableString(stringRes(R.string.common_global_delete))
        deleteS.setSpan(ForegroundColorSpan(0xFFFF0F19.toInt()), 0, deleteS.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Position 0 picks its label on the same fromDraft flag that defSelectOperationPanel uses
        // to choose publish or meta edit.
        val editName = if (fromDraft) stringRes(R.string.tool_publish_publish) else stringRes(R.string.tool_edit_project)
        return arrayOf(
            editName,
            stringRes(R.string.common_global_edit),
            assetsNameText,
            deleteS
        )
    }

    fun deleteMyDesign(item: UserDesignItemUiState) {
        // Contest designs get an extra confirm dialog. Coming from position 3 of the panel, the
        // user confirms twice before onDeleteClick runs.
        if (item.contestUiState != null) {
            HSDialogKit().alertConfirm(
                ActivityHelper.getCurrentActivity(),
                "",
                stringRes(R.string.hs_contest_design_delete_confrim),
                { item.onDeleteClick.invoke() },
                null
            )
        } else {
            item.onDeleteClick.invoke()
        }
    }

    fun editDesignWork(item: UserDesignItemUiState) {
        item.onEditDesignClick.invoke()
    }

    fun publishDesignMeta(item: UserDesignItemUiState) {
        item.onPublishClick.invoke()
    }

    fun editMeta2Publish(item: UserDesignItemUiState) {
        item.onEditMetaClick.invoke()
    }

    fun openAssets(item: UserDesignItemUiState) {
        openAssets(ActivityHelper.getCurrentActivity(), item)
    }

    // 处理定义的选项
    fun defSelectOperationPanel(pos: Int, item: UserDesignItemUiState, fromDraft: Boolean = false) {
        // Any position outside 0..3 does nothing.
        when (pos) {
            0 -> {
                if (fromDraft) {
                    publishDesignMeta(item)
                } else {
                    editMeta2Publish(item)
                }
            }
            1 -> {
                editDesignWork(item)
            }
            2 -> {
                openAssets(item)
            }
            3 -> {
                HSDialogKit().alertConfirm(
                    ActivityHelper.getCurrentActivity(),
                    "",
                    stringRes(R.string.community_ask_delete_design),
                    { deleteMyDesign(item) },
                    null
                )
            }
        }
    }

    // 构建作品操作面板
    fun showDesignOperationPanel(item: UserDesignItemUiState, fromDraft: Boolean) {
        // The chosen index is passed on with the same fromDraft flag, so the labels and the
        // actions stay in step.
        HSDialogKit().alertSelection(
            ActivityHelper.getCurrentActivity(),
            getDefItemList(fromDraft),
            null
        ) {
            defSelectOperationPanel(it, item, fromDraft)
        }
    }

    fun openDesignAlbum(id: String, theme: String?) {
        // Only the exact string "dark" picks the dark activity. null or any other value opens the
        // light one. Both calls pass "v4".
        if ("dark" == theme) {
            UploadChooseMediaDarkActivity.startChoose(id, "v4")
        } else {
            UploadChooseMediaActivity.startChoose(id, "v4")
        }
    }

    /**
     * 编辑操作选项
     */
    fun showEditOperationPanel(item: UserDesignItemUiState) {
        // These labels go through defSelectOperationPanel with fromDraft false. Position 0 runs
        // editMeta2Publish, 1 runs editDesignWork, 2 opens assets and 3 asks to delete.
        HSDialogKit().alertSelection(
            ActivityHelper.getCurrentActivity(),
            arrayOf<CharSequence>(
                stringRes(R.string.common_global_edit),
                stringRes(R.string.tool_edit_project),
                assetsNameText,
                SpannableString(stringRes(R.string.common_global_delete)).apply {
                    setSpan(ForegroundColorSpan(Color.RED), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            ),
            null,
            -1
        ) { pos ->
            defSelectOperationPanel(pos, item)
        }
    }

    fun openAssets(context: Context?, item: UserDesignItemUiState) {
        // With the flag set, the dark album opens with "v4". Otherwise the light activity opens
        // with the item's own toolVersion.
        if (FORCE_DARK_DEBUG_MODE) {
            openDesignAlbum(item.id, "dark")
        } else {
            UploadChooseMediaActivity.startChoose(item.id, item.toolVersion)
        }
    }

}
