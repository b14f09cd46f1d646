/*
 * Builds display state for a design render queue, maps award codes to AwardType, and defines the
 * serializable DesignBean model. toUiState picks one queue entry, builds status text with an
 * optional progress percentage and a position suffix, then packs that entry's design id, image,
 * status and a button label into a visible RenderUiState. DesignBean's coverMedia gives the first
 * image or video entry, or builds one from the bean's own fields when none exist.
 */
package com.valrinor.hsdesignapi.model

import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R
import androidx.annotation.Keep
import java.io.Serializable

// Render status codes: 0 waiting, 10 rendering, 20 succeeded, 30 failed.
fun RenderQueueResponse.toUiState(): RenderUiState {
    // A null or empty queue gives a blank, hidden state.
    if (renderQueue.isNullOrEmpty()) return RenderUiState("", "", "", 0, "", false)
    // The focus is the last entry whose status is 10 (rendering), or the last entry if none is
    // rendering. For example, statuses [20, 10, 0] give index 1, and [20, 30] give index 1.
    val index = renderQueue?.indexOfLast { it.renderStatus == 10 }
        ?.takeIf { it != -1 } ?: (renderQueue?.size?.minus(1) ?: -1)
    val curDesignRender = renderQueue!![index]
    val success = AppGlobals.getApplication().getString(R.string.hs_render_rendered_success)
    val loading = AppGlobals.getApplication().getString(R.string.hs_render_rendering_tips)
    val failed = AppGlobals.getApplication().getString(R.string.hs_render_rendered_failure)
    val tips = AppGlobals.getApplication().getString(R.string.hs_render_rendering_tips)
    var progress = ""
    // Progress is the elapsed share of the estimated time, capped at 90. For example, serverTime
    // 5000, renderStartTime 2000 and estimateTime 6000 give 50%, and serverTime 9000 gives 116,
    // which shows as 90%. If any of the three times is null, the progress text stays empty.
    if (curDesignRender.serverTime != null && curDesignRender.renderStartTime != null && curDesignRender.estimateTime != null) {
        val currentNumber: Int =
            ((curDesignRender.serverTime!! - curDesignRender.renderStartTime!!) / curDesignRender.estimateTime!!.toDouble() * 100).toInt()
        progress = StringBuffer().append(if (currentNumber > 90) 90 else currentNumber)
            .append("%")
            .toString()
    }
    // Only statuses 0, 10, 20 and 30 add text. Any other status leaves the text empty, apart from
    // the position suffix.
    return StringBuffer().apply {
        when (curDesignRender.renderStatus) {
            20 -> append(success)
            10 -> append(tips).append(progress)
            30 -> append(failed)
            0 -> append(loading)
        }
    }.apply {
        // A queue with more than one entry gets a 1-based position. For example, three entries
        // focused on index 1 append "(2/3)".
        if (renderQueue!!.size != 1) append(
            "(" + (index + 1) + "/" + renderQueue!!.size + ")"
        )
    }.let { RenderUiState(curDesignRender.designId, curDesignRender.designImage, it.toString(), curDesignRender.renderStatus, when (curDesignRender.renderStatus) {
        // A failed render (30) gets the retry label. Every other status gets the check label.
        30 -> AppGlobals.getApplication().getString(R.string.common_retry)
        else -> AppGlobals.getApplication().getString(R.string.hs_render_rendered_check)
    }, true) }

}

/**
 * A null receiver and any code other than 2, 3 or 4 give NONE.
 */
fun Int?.toAwardType(): AwardType = when (this) {
    2 -> AwardType.TOP
    3 -> AwardType.CREATIVE
    4 -> AwardType.POP
    else -> AwardType.NONE
}

@Keep
data class DesignBean(
    var author: Author? = null,
    val id: String? = null,
    val toolVersion: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    var likeCount: Int = 0,
    val commentCount: Int = 0,
    val created: Long = 0L,
    val modified: Long = 0L,
    val status: Int = 0,
    val modelCount: Int = 0,
    var liked: Boolean = false,
    val tags: List<Tags>? = null,
    val contests: List<Contest>? = null,
    val isFeatured: Boolean = false,
    val roomTypeId: String? = null,
    val version: String? = null,
    val webCaseVersion: String? = null,
    val caseFrom: Int = 2,
    val viewType: Int = 0,
    val designShareUrl: String? = null,
    var draft: DraftBean? = null,
    val renderStatus: Int = 0,
    val hasRenderImg: Boolean? = null,
    val imageId: String? = null,
    val videoRenderStatus: Int = 0,
    val imageRatio: String? = null,
    val imageScale: String? = null,
    val canShowHashTagSubmitBtn: Boolean? = null,
    var imgVideoList: List<MyHomeDesignData>? = null,
    val imgSetInfo: ImgSetInfo? = null,
    var bizType: Int = 0,
    var isVideo: Boolean = false,
    val designStatus: Int = 3,
) : Serializable {

    /** Returns the first image/video entry, or a cover built from the design's own image. */
    val coverMedia: MyHomeDesignData get() {
        // The mutable property is copied into a local so that the null check smart-casts and the
        // list cannot change between the check and the read.
        val list = imgVideoList
        return if (!list.isNullOrEmpty()) {
            list[0]
        } else {
            // The fallback entry takes id, version, image and imageRatio from the bean. The image
            // is passed a second time with null replaced by an empty string.
            MyHomeDesignData(
                "",
                1,
                id,
                version,
                image,
                imageRatio,
                0,
                image ?: "",
                null,
                0L,
                0,
                false,
                false,
                0L,
            )
        }
    }
}
