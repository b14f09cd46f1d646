package com.valrinor.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView

fun wrapVideoFrame(url: String?, w: Int, h: Int): String? {
    if (url == null) return null
    // Only URLs ending in lowercase mp4 get the JPEG snapshot query, e.g. w=100, h=50 appends
    // "w_100,h_50"; others pass through unchanged.
    if (url.endsWith("mp4")) {
        return "${url}?x-oss-process=video/snapshot,t_0,f_jpg,w_$w,h_$h,m_fast"
    }
    return url
}

/**
 * A muted video view for covers and banners: [setUp] gives it the url, [start] plays it in a loop
 * after the configured delay, [forceStart] plays it at once. The platform's VideoView does the
 * playing; [HSVideoManager.pauseAll] pauses every such view.
 */
open class HSVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    protected val player = VideoView(context)
    protected var url: String? = null
    protected var delayTime = 0L
    private val pauseListener: () -> Unit = { pause() }

    val isPlaying: Boolean
        get() = player.isPlaying

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.setOnPreparedListener { it.isLooping = true; it.setVolume(0f, 0f); onPrepared(it.duration) }
    }

    private var changeListener: ((String) -> Unit)? = null

    /** Called once the video is ready to play, with its length in milliseconds: reports it as "mm:ss". */
    protected open fun onPrepared(durationMs: Int) {
        val seconds = durationMs / 1000
        changeListener?.invoke(String.format("%02d:%02d", seconds / 60, seconds % 60))
    }

    /** The listener gets the video's length ("mm:ss") once it is ready, for the tag over the cover. */
    fun setChangeListener(listener: (String) -> Unit) {
        changeListener = listener
    }

    fun setUp(params: VideoConfigParams) = prepare(params.url, params.delayTime)

    protected fun prepare(url: String, delayTime: Long) {
        this.url = url
        this.delayTime = delayTime
        player.setVideoURI(Uri.parse(url))
    }

    fun start() {
        if (url == null) return
        if (delayTime > 0) postDelayed({ forceStart() }, delayTime) else forceStart()
    }

    fun forceStart() {
        if (url == null) return
        if (!HSVideoManager.listeners.contains(pauseListener)) HSVideoManager.listeners.add(pauseListener)
        player.start()
    }

    fun pause() {
        player.pause()
    }

    fun release() {
        HSVideoManager.listeners.remove(pauseListener)
        player.stopPlayback()
        url = null
    }
}
