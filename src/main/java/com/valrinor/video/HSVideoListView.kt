package com.valrinor.video

import android.content.Context
import android.util.AttributeSet

/**
 * The video view of list items: set up from list parameters; like every [HSVideoView] it reports
 * the video's length ("mm:ss") to the listener given with [setChangeListener].
 */
class HSVideoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HSVideoView(context, attrs) {

    fun setUp(params: VideoListConfigParams) = prepare(params.url, params.delayTime)
}
