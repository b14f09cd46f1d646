package com.valrinor.hsdesignapi

import android.content.Context
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.ReportType

/**
 * Default arguments on interface methods apply only to Kotlin callers. Java callers must pass
 * toComment and both comment ids explicitly. index should fall inside designList.
 */
interface IHSDesignRouter {

    /**
     * 跳转到设计详情页面
     * @param context 页面上下文
     * @param designList 设计列表
     * @param index 当前设计索引
     * @param toComment 是否跳转到评论页面
     * @param sourcePage 来源页面
     * @param targetRootCommentId 目标评论id
     * @param targetCommentId 目标评论id
     */
    fun toDesignDetail(
        context: Context,
        designList: List<DesignSnapshot>,
        index: Int,
        toComment: Boolean = false,
        sourcePage: String,
        targetRootCommentId: String? = null,
        targetCommentId: String? = null
    )

    /**
     * 跳转到设计举报页面
     * @param context 页面上下文
     * @param reportType 举报类型
     * @param itemId 举报内容id
     */
    fun toDesignReport(
        context: Context,
        reportType: ReportType,
        itemId: String,
        uid: String
    )
}
