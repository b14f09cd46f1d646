package com.valrinor.hsdesignapi.model

import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R

// Render status codes: 0 waiting, 10 rendering, 20 succeeded, 30 failed.
fun RenderQueueResponse.toUiState(): RenderUiState {
    // An empty queue gives a blank, hidden state.
    if (renderQueue?.isEmpty() == true) return RenderUiState("", "", "", 0, "", false)
    // Shows the last item still rendering (status 10), else the last item in the queue.
    val index = renderQueue?.indexOfLast { it.renderStatus == 10 }
        ?.takeIf { it != -1 } ?: (renderQueue?.size?.minus(1) ?: -1)
    val curDesignRender = renderQueue!![index]
    val success = AppGlobals.getApplication().getString(R.string.hs_render_rendered_success)
    val loading = AppGlobals.getApplication().getString(R.string.hs_render_rendering_tips)
    val failed = AppGlobals.getApplication().getString(R.string.hs_render_rendered_failure)
    val tips = AppGlobals.getApplication().getString(R.string.hs_render_rendering_tips)
    var progress = ""
    if (curDesignRender.serverTime != null && curDesignRender.renderStartTime != null && curDesignRender.estimateTime != null) {
        // Elapsed share of the estimate, e.g. 30 elapsed of 60 estimated gives 50, and the shown
        // value is capped at 90%.
        val currentNumber: Int =
            ((curDesignRender.serverTime!! - curDesignRender.renderStartTime!!) / curDesignRender.estimateTime!!.toDouble() * 100).toInt()
        progress = StringBuffer().append(if (currentNumber > 90) 90 else currentNumber)
            .append("%")
            .toString()
    }
    return StringBuffer().apply {
        when (curDesignRender.renderStatus) {
            20 -> append(success)
            // Only the rendering status gets the percentage; an unknown code appends nothing here.
            10 -> append(tips).append(progress)
            30 -> append(failed)
            0 -> append(loading)
        }
    }.apply {
        // With more than one item, appends the 1-based position, e.g. "(2/3)".
        if (renderQueue!!.size != 1) append(
            "(" + (index + 1) + "/" + renderQueue!!.size + ")"
        )
    }.let { RenderUiState(curDesignRender.designId, curDesignRender.designImage, it.toString(), curDesignRender.renderStatus, when (curDesignRender.renderStatus) {
        // Failed renders offer retry; every other status offers the check action.
        30 -> AppGlobals.getApplication().getString(R.string.common_retry)
        else -> AppGlobals.getApplication().getString(R.string.hs_render_rendered_check)
    }, true) }

}

/**
 * Null and unlisted codes, including 1, map to NONE.
 */
fun Int?.toAwardType(): AwardType = when (this) {
    2 -> AwardType.TOP
    3 -> AwardType.CREATIVE
    4 -> AwardType.POP
    else -> AwardType.NONE
}
