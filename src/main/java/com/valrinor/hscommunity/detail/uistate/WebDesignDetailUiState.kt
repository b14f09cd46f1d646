/*
 * Builds UI data from a WebDesignDetailBean. toUiInfo maps bean fields, replacing nulls with
 * defaults. The image helpers each build a new list of RenderInfo from the bean's cover, 2D plan,
 * aerial and per-room renders. wrapVideoFrame turns mp4 URLs into snapshot URLs before they are
 * shown as images.
 */
package com.valrinor.hscommunity.detail.uistate

import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.common.view.HSLoadingView
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.detail.bean.WebDesignDetailBean
import com.valrinor.hsdesignapi.model.FeedInfoData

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

/**
 * isLoadCompleted is passed through. Null strings become "" and null lists become empty.
 */
fun WebDesignDetailBean.toUiInfo(isLoadCompleted: Boolean) : WebDesignInfo {
    return WebDesignInfo(
        caseId = caseId ?: "",
        authorId = authorId ?: "",
        authorAvatar = authorAvatar ?: "",
        authorName = authorName ?: "",
        valrinorId = valrinorId ?: "",
        isFollowed = isFollowed ?: false,
        createdTime = HSFormatUtils.formatDisplayTime(createTime),
        updateTime = HSFormatUtils.formatDisplayTime(modifyTime),
        isVip = stylerMember ?: false,
        name = name ?: "",
        description = description ?: "",
        liked = isLike ?: false,
        likeCount = likesCount?.toInt() ?: 0,
        commentCount = commentsCount?.toInt() ?: 0,
        viewCount = viewNumber?.toString() ?: "",
        isFeatured = feature == 1,
        coverUrl = coverUrl ?: "",
        cover360Url = cover360Url ?: "",
        floorPlanInfo = getFloorPlanInfo(),
        location = location ?: "",
        tags = hashTagInfos ?: listOf(),
        projectTags = projectTypeLabelsInfo ?: listOf(),
        stylerTags = designStylerLabelsInfo ?: listOf(),
        isLoadCompleted = isLoadCompleted,
        hasShowCase = getShowCaseList().isNotEmpty(),
        contests = contests,
        designShareUrl = designShareUrl
    )
}

fun WebDesignDetailBean.getFloorPlanInfo() : FloorPlanInfo{
    // Unlike area, fpDescription is passed through without an empty-string default.
    return FloorPlanInfo(area ?: "", fpDescription, mutableListOf<RenderInfo>().apply {
        // The 2D plan goes first, typed "image"; null or blank URLs are skipped.
        if (!photo2DUrl.isNullOrBlank()) add(RenderInfo(photo2DUrl,"image"))

        aerialDisplayList?.forEach {
            if (!it.coverUrl.isNullOrBlank()){
                // Aerial entries keep their own renderType and link to their 360 photo; their
                // covers are not passed through wrapVideoFrame here.
                add(RenderInfo(it.coverUrl,it.renderType,link = it.photo360Url))
            }
        }
    })
}

fun WebDesignDetailBean.getAllImages() : List<RenderInfo>{
    return mutableListOf<RenderInfo>().apply {
        // The cover is always added first, even when coverUrl is null, so this list is never
        // empty; cover360Url becomes its link.
        add(RenderInfo(wrapVideoFrame(coverUrl),coverType,cover360Url))
        if (!photo2DUrl.isNullOrBlank()) add(RenderInfo(photo2DUrl,"image"))

        aerialDisplayList?.forEach {
            if (!it.coverUrl.isNullOrBlank()){
                add(RenderInfo(wrapVideoFrame(it.coverUrl),it.renderType,it.photo360Url))
            }
        }
        // Showcase renders come last, after the cover, plan and aerial images.
        addAll(getShowCaseList())
    }

}

// For mp4 URLs, requests a JPEG snapshot of the first frame instead of the video itself.
fun wrapVideoFrame(url: String?) :String?{
    // For example, "a.mp4" gains the snapshot query, while "a.mp4?x=1" is returned unchanged
    // because it does not end in "mp4"; null stays null.
    return if (url?.endsWith("mp4") == true) "$url?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_600,m_fast" else url
}

fun WebDesignDetailBean.getShowCaseList(): List<RenderInfo> {
    // A null room list or render list yields empty. Only each room's first render gets
    // roomTypeName as its title, so three renders give titles [name, null, null]. Renders whose
    // type contains "pano" link to photo360Url, others to photoUrl.
    return spaceDetailDisplayList?.map { room ->
        room.selectedRoomRenderList?.mapIndexed { index, item ->
            RenderInfo(
                wrapVideoFrame(item.coverUrl),
                item.renderType,
                link = if (item.renderType.contains("pano")) item.photo360Url else item.photoUrl,
                description = item.description,
                title = if (index == 0) room.roomTypeName else null
            )
        } ?: listOf()
    }?.flatten() ?: listOf()
}
