/*
 * Describes a GET call to the unified like/unlike API with ecode off. clickType picks the
 * direction, so this one class serves both actions. The companion constants list known values for
 * sourceType and likeTargetType. The fields themselves are plain String and Int, though, so
 * nothing checks that callers pass these values.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 点赞/取消点赞
 */
class DesignLikeClickRequest(
    val bizType: String = "global",
    val sourceType: String,
    val platformSystem: String = "android",
    val likeTargetId: String,
    val likeTargetType: Int,
    val clickType: Boolean, // true点赞，false取消点赞
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.like.click"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return false
    }

    companion object {
        const val SOURCE_TYPE_APP_HASH_TAG_DESIGN_PAGE = "app_hash_tag_design_page"
        const val SOURCE_TYPE_APP_DESIGN_DETAIL = "app_design_detail"
        const val SOURCE_TYPE_APP_HOMEPAGE_DESIGN_PAGE = "app_homepage_design_page"
        const val SOURCE_TYPE_APP_BBS_DESIGN_PAGE = "app_bbs_design_page"
        const val SOURCE_TYPE_APP_BBS_GAME_PAGE = "app_bbs_game_page"

        /**
         * Codes for likeTargetType. For example, passing LIKE_TARGET_TYPE_APP gives likeTargetType
         * = 101.
         */
        const val LIKE_TARGET_TYPE_APP = 101
        const val LIKE_TARGET_TYPE_WEB = 102
        const val LIKE_TARGET_TYPE_CHAT = 8
    }
}
