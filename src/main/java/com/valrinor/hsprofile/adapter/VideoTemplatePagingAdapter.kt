/*
 * Shows one looping video preview for each VideoTemplateEnum value in a RecyclerView. The item at
 * currentIndex plays with one border drawable, and every other item sits paused with another. Each
 * holder owns a MediaPlayer that is set up only when its TextureView reports a surface and is
 * reset when that surface is destroyed. onBindViewHolder calls init and then select with the same
 * flag. A holder that is already bound can also switch playback through select without preparing
 * again.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.enumeration.VideoTemplateEnum
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp

class VideoTemplatePagingAdapter : RecyclerView.Adapter<VideoTemplatePagingAdapter.VideoViewHolder>() {

    /**
     * The player outlives individual binds: init attaches a fresh listener each time, and the
     * player is reused across surfaces because it is reset on destroy.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textureView: TextureView = itemView.findViewById(R.id.textureView)
        private val tvShowSecond = itemView.findViewById<TextView?>(R.id.tvShowSecond)
        private val tvShowName = itemView.findViewById<TextView?>(R.id.tvShowName)
        val vwBorder: View = itemView.findViewById(R.id.vwBorder)
        /**
         * One player per holder; it is stopped and reset when this holder's surface is
         * destroyed.
         */
        val mediaPlayer = MediaPlayer()
        private var playerSurface: Surface? = null

        /**
         * No playback starts here; the select flag is captured and applied only once
         * onSurfaceTextureAvailable fires.
         */
        fun init(video: VideoTemplateEnum, select: Boolean) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // seconds label.
            if (!TextUtils.isEmpty(video.showSecond)) {
                tvShowSecond?.text = video.showSecond
                tvShowSecond?.visibility = View.VISIBLE
                tvShowSecond?.bringToFront()
            } else {
                tvShowSecond?.visibility = View.GONE
            }
            tvShowName?.text = video.tplName
            tvShowName?.bringToFront()
            // The border is raised last, so it ends up in front of both labels.
            vwBorder.bringToFront()
            textureView.setOutlineCorner(12.toDp())
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    mediaPlayer.isLooping = true
                    mediaPlayer.setDataSource(textureView.context, video.uri)
                    playerSurface = Surface(surface)
                    mediaPlayer.setSurface(playerSurface)
                    // prepare runs synchronously, and the player must finish it before start can
                    // be called.
                    mediaPlayer.prepare()
                    if (select) {
                        mediaPlayer.start()
                        vwBorder.setBackgroundResource(R.drawable.edge_eb5d46_radius_12)
                    } else {
                        // Starting and then pausing at once leaves the player in the paused state,
                        // so a later select(true) only needs start.
                        mediaPlayer.start()
                        mediaPlayer.pause()
                        vwBorder.setBackgroundResource(R.drawable.edge_000000_radius_12)
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {

                }

                // stop and reset return the player to idle so setDataSource can be called again on
                // the next surface. Returning true lets the TextureView release the SurfaceTexture
                // itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    mediaPlayer.stop()
                    mediaPlayer.reset()
                    playerSurface?.release()
                    playerSurface = null
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                }

            }
        }

        /**
         * Only playback state and the border change here. The isPlaying checks skip a start on a
         * player that is already running and a pause on one that is already stopped.
         */
        fun select(select: Boolean) {
            if (select) {
                if (!mediaPlayer.isPlaying)
                    mediaPlayer.start()
                vwBorder.setBackgroundResource(R.drawable.edge_eb5d46_radius_12)
            } else {
                if (mediaPlayer.isPlaying)
                    mediaPlayer.pause()
                vwBorder.setBackgroundResource(R.drawable.edge_000000_radius_12)
            }
        }
    }

    /**
     * This starts at 0, which is the same position getFirstPosition reports.
     */
    private var currentIndex = 0
    override fun getItemCount(): Int {
        return VideoTemplateEnum.values().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_video_template, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.init(VideoTemplateEnum.values()[position], position == currentIndex)
        holder.select(position == currentIndex)
    }

    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)

    }

    fun getItem(position: Int): VideoTemplateEnum {
        return VideoTemplateEnum.values()[position]
    }

    /**
     * This only stores the index and does not notify the adapter, so visible holders keep their
     * state until they are rebound or select is called on them.
     */
    fun setCurrentPosition(position: Int) {
        currentIndex = position
    }

    fun getFirstPosition(): Int {
        return 0
    }
}
