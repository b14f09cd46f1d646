/*
 * Plays one video template in a card: a looping, rounded-corner video, its name and an optional
 * seconds label, all read from the video field. That field must be set before the view is created,
 * or reading it throws. The VideoView built in onCreateView is kept so onResume can load the URI
 * and start playback, and onPause and onStop can release the player.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.enumeration.VideoTemplateEnum
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp

class VideoTemplateFragment : Fragment() {
    lateinit var video: VideoTemplateEnum
    private var videoView: VideoView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val inflate = inflater.inflate(R.layout.fragment_video_template, container, false)
        inflate.findViewById<TextView>(R.id.tvShowSecond)?.apply {
            // A null or empty showSecond hides the label with GONE, so it takes no layout space.
            if (!TextUtils.isEmpty(video.showSecond)) {
                this.text = video.showSecond
            } else {
                this.visibility = View.GONE
            }
        }
        inflate.findViewById<TextView>(R.id.tvShowName)?.apply {
            this.text = video.tplName
        }
        videoView = inflate.findViewById<VideoView?>(R.id.videoView)?.apply {
            this.setOutlineCorner(12.toDp())
        }
        videoView?.setVideoURI(video.uri)
        // The prepared player loops itself, and on completion the URI is loaded again.
        videoView?.setOnPreparedListener {
            it.isLooping = true
        }
        videoView?.setOnCompletionListener {
            // 另一种循环播放视频的方法
            videoView?.setVideoURI(video.uri)
        }
        return inflate
    }

    override fun onResume() {
        super.onResume()
        // The URI is loaded again on each resume because stopPlayback released the previous
        // player.
        videoView?.setVideoURI(video.uri)
        videoView?.start()
    }

    override fun onPause() {
        super.onPause()
        videoView?.stopPlayback()
    }

    override fun onStop() {
        super.onStop()
        videoView?.stopPlayback()
    }
}
