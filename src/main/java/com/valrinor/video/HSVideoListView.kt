package com.valrinor.video

import android.content.Context
import android.util.AttributeSet

/**
 * The video view of list items: besides playing, it reports the video's length ("mm:ss") to the
 * listener given with [setChangeListener] once the video is ready, for the tag over the cover.
 */
class HSVideoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HSVideoView(context, attrs) {

    private var changeListener: ((String) -> Unit)? = null

    override fun onPrepared(durationMs: Int) {
        val seconds = durationMs / 1000
        changeListener?.invoke(String.format("%02d:%02d", seconds / 60, seconds % 60))
    }

    fun setUp(params: VideoListConfigParams) = prepare(params.url, params.delayTime)

    fun setChangeListener(listener: (String) -> Unit) {
        changeListener = listener
    }
}
