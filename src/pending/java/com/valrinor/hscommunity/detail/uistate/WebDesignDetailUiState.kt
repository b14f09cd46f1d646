package com.valrinor.hscommunity.detail.uistate

import com.allemex.businessimpl.common.view.HSLoadingView
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hsdesignapi.model.FeedInfoData

/**
 * The page and the comment section each have their own LoadType. commentEmpty is stored apart from
 * comments and is not computed from it.
 */
data class WebDesignDetailUiState
constructor(
    val loadType: HSLoadingView.LoadType,
    val designInfo: WebDesignInfo?,
    val showCaseList: List<RenderInfo>,
    val images: List<RenderInfo>,
    val comments: List<Comment>,
    val feedInfoList: List<FeedInfoData>,
    val commentEmpty: Boolean,
    val commentLoad: HSLoadingView.LoadType,
    val enableLoadMore: Boolean
)
