/*
 * A GPU image-media view that plays a VideoImageMedia. It forwards reset and playback-time calls
 * to that media only while the view is attached to a root view and a media has been set.
 */
package com.taobao.gpuviewx.view.video;

import com.taobao.gpuviewx.view.GLRootView;
import com.taobao.gpuviewx.view.GPUImageMediaView;

/**
 * GLVideo View
 */
public class VideoView extends GPUImageMediaView {
    private VideoImageMedia mVideoImageMedia;
    /**
     * Set and cleared by the attach and detach hooks. While it is false, reset and control calls
     * are dropped, not queued.
     */
    private boolean mAttached;

    /**
     * Keeps a typed reference so the video calls can reach the media, and also registers it as the
     * view's image media.
     */
    public void setVideoImageMedia(VideoImageMedia videoImageMedia) {
        mVideoImageMedia = videoImageMedia;
        setImageMedia(mVideoImageMedia);
    }

    @Override
    protected void onAttachToRootView(GLRootView rootView) {
        super.onAttachToRootView(rootView);
        mAttached = true;
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);
        mAttached = false;
    }

    public void onReset(long timeUs) {
        // A reset sent before attach or after detach is lost, so the caller has to repeat it after
        // attaching.
        if (mAttached && mVideoImageMedia != null) {
            mVideoImageMedia.onReset(timeUs);
        }
    }

    public void onControlled(long timeUs) {
        if (mAttached && mVideoImageMedia != null) {
            mVideoImageMedia.onControlled(timeUs);
        }
    }
}
