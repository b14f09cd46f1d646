/*
 * Video variant of the blurred-background layout. A blurred CENTER_CROP video sits behind a
 * CENTER_INSIDE one, and both show the same VideoImageMedia. It keeps both VideoView instances so
 * that onReset and onControlled can pass a time to each.
 */
package com.taobao.ugcvision.liteeffect.widget;

import com.taobao.gpuviewx.support.gaussian.GaussianBlurViewGroup;
import com.taobao.gpuviewx.view.GPUFrameLayout;
import com.taobao.gpuviewx.view.GPUImageMediaView;
import com.taobao.gpuviewx.view.GPUView;
import com.taobao.gpuviewx.view.video.VideoImageMedia;
import com.taobao.gpuviewx.view.video.VideoView;

public class GPUBlurBgVideoView extends GPUBlurBgMediaView<VideoImageMedia> {

    /**
     * Both stay null until setImageMedia builds the layout. The background one stays null when the
     * aspect ratios match, because createBg is then never called.
     */
    private VideoView mBgVideoView;
    private VideoView mContentVideoView;

    public GPUBlurBgVideoView(int width, int height, float blurLevel) {
        super(width, height, blurLevel);
    }

    @Override
    protected GPUView createBg() {
        GaussianBlurViewGroup gaussianBlurViewGroup = new GaussianBlurViewGroup(true);
        VideoView videoView = new VideoView();
        videoView.setScaleType(GPUImageMediaView.ScaleType.CENTER_CROP);
        videoView.setVideoImageMedia(mImageMedia);
        gaussianBlurViewGroup.addView(videoView, new GPUFrameLayout.LayoutParameter(mWidth, mHeight));
        gaussianBlurViewGroup.setGaussianBlurLevel(mBlurLevel);
        mBgVideoView = videoView;
        return gaussianBlurViewGroup;
    }

    @Override
    protected GPUView createContent() {
        VideoView videoView = new VideoView();
        videoView.setScaleType(GPUImageMediaView.ScaleType.CENTER_INSIDE);
        videoView.setVideoImageMedia(mImageMedia);
        mContentVideoView = videoView;
        return videoView;
    }

    /**
     * Forwards the time to each video view that exists, skipping any not yet created, so
     * background and foreground receive the same time.
     */
    public void onReset(long timeMillis){
        if(mBgVideoView != null) {
            mBgVideoView.onReset(timeMillis);
        }
        if(mContentVideoView != null) {
            mContentVideoView.onReset(timeMillis);
        }
    }

    /**
     * Same forwarding as onReset, for the onControlled call.
     */
    public void onControlled(long timeMillis){
        if(mBgVideoView != null) {
            mBgVideoView.onControlled(timeMillis);
        }
        if(mContentVideoView != null) {
            mContentVideoView.onControlled(timeMillis);
        }
    }
}
