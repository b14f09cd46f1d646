/*
 * Holds the display state of one web design detail page: author data, project text and dates,
 * counters, cover images, tags, floor plan, location, contests and a share link. Every property
 * has a default, so a blank instance can exist before any data is filled in, with isLoadCompleted
 * left false.
 */
package com.valrinor.hscommunity.detail.uistate

import com.valrinor.hscommunity.detail.bean.WebDesignDetailBean
import com.valrinor.hsdesignapi.model.Contest

/**
 * As a data class it gets equals and copy, so single fields can change while the rest stay the
 * same. floorPlanInfo, contests and designShareUrl may be null, unlike the other lists. viewCount
 * is a String while the other counts are Int.
 */
data class WebDesignInfo(
    val caseId: String = "",

    // 作者
    val authorId: String = "",
    val authorAvatar: String = "",
    val authorName: String = "",
    val valrinorId: String = "",
    val isFollowed: Boolean = false,

    // 项目
    /**
     * 创建时间（首次上传）
     */
    val createdTime: String = "",
    /**
     * 修改时间（保存时间）
     */
    val updateTime: String = "",
    /**
     * Hero作者
     */
    val isHero: Boolean = false,
    /**
     *  VIP作者
     */
    val isVip: Boolean = false,
    /**
     * 项目名称
     */
    val name: String = "",
    /**
     * 项目描述
     */
    val description: String = "",
    /**
     * 是否点赞
     */
    val liked: Boolean = false,
    /**
     * 点赞数
     */
    val likeCount: Int = 0,
    val modelCount: Int = 0,
    /**
     * 评论数
     */
    val commentCount: Int = 0,
    /**
     * 浏览量
     */
    val viewCount: String = "",
    /**
     * 是否加精
     */
    val isFeatured: Boolean = false,
    /**
     * 热度
     */
    val rank: Int = 0,
    val coverUrl: String = "",
    val cover360Url: String = "",


    val floorPlanInfo: FloorPlanInfo? = null,
    val location: String = "",
    val tags: List<WebDesignDetailBean.HashTagInfosBean> = emptyList(),
    val stylerTags: List<WebDesignDetailBean.LabelsInfoBean> = emptyList(),
    val projectTags: List<WebDesignDetailBean.LabelsInfoBean> = emptyList(),

    val isLoadCompleted: Boolean = false,

    val hasShowCase: Boolean = false,
    val contests: List<Contest>? = emptyList(),
    val designShareUrl:String? = null
)
