/*
 * Wraps one TextureVideoView, created in the constructor, and passes most playback, seek, volume
 * and state calls straight through to it. The class registers itself as a lifecycle listener on
 * that view, so start and play callbacks can ramp the volume up in steps on the shared Handler,
 * while mute() cancels or restarts that ramp. Before the path reaches the view, setVideoSource()
 * adds a scheme to scheme-less URLs and may append query tags through appendRateAutoUri().
 * startVideo(), startVideoInner() and retryVideo() choose between starting, replaying from zero or
 * doing nothing, based on the view's integer state and whether a video token is set.
 */
package com.taobao.avplayer;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.taobao.adapter.FirstRenderAdapter;
import com.taobao.avplayer.player.BaseVideoView;
import com.taobao.avplayer.player.TextureVideoView;
import com.taobao.taobaoavsdk.util.DWLogUtils;
import com.taobao.taobaoavsdk.util.TBAVNetworkUtils;

import java.net.URI;

/**
 * 视频播放器核心项(对外接口)包装类
 *
 */
class DWHighPerformanceVideoVC implements IDWVideo, IDWVideoLifecycleListener2 {

	// 是否使用渐入渐出
	private boolean mVolumeFadeIn = true;

	// 0.2 0.4 0.6 0.8 1.0
	private int mFadeInCount = 0;

	/**
	 * Target volume that the fade scales. Only mute(false) sets it, to VOLUME_MULTIPLIER; until
	 * then it stays 0, so volumeFadeIn() does nothing.
	 */
	private float mVolume;
    /**
     * Last value passed to mute(); retryVideo() reads it to silence the player again after a
     * restart.
     */
    private boolean mMute;
    //处理音量渐变的handler
    private Handler mHandler = new Handler();

    /**
     * Created lazily on the first fade and reused afterwards; the runnable reposts itself until
     * the ramp is done.
     */
    private Runnable mVolumeRun;
    private DWContext mDWContext;

	private BaseVideoView mVideoView;
    private RetryListener mRetryListener;

    /**
     * The token constructor is used only when no ad is needed and the context has a token. The
     * view is always a TextureVideoView, which the cast in setFirstRenderAdapter() relies on.
     */
    DWHighPerformanceVideoVC(DWContext context, boolean loop) {
		this.mDWContext = context;
        if (mDWContext.needAD() || TextUtils.isEmpty(mDWContext.getVideoToken())) {
            mVideoView = new TextureVideoView(mDWContext, true);
        } else {
            mVideoView = new TextureVideoView(mDWContext, true, mDWContext.getVideoToken());
        }
		mVideoView.setLooping(loop);
		mVideoView.registerIVideoLifecycleListener(this);
	}

    /**
     * Runs at most once for each arming of mVolumeFadeIn, which mute(true) sets back to true. The
     * first step is posted 500 ms after the call and each later step 500 ms after the previous
     * one.
     */
    private void volumeFadeIn() {
        if (!mMute && mVolume != 0 && mVolumeFadeIn) {
            mVolumeFadeIn = false;
            mFadeInCount = 0;
            if (mVolumeRun == null) {
                mVolumeRun = new Runnable() {

                    @Override
                    public void run() {
                        // Worked example: steps 1 to 4 set the volume to mVolume times 0.4, 0.6,
                        // 0.8 and 1.0. A step is reposted only while the count is below 4, so full
                        // volume is reached about 2 s after the fade starts.
                        mFadeInCount++;
                        mVideoView.setVolume(mVolume * (0.2f + 0.2f * mFadeInCount));
                        if (mFadeInCount < 4) {
                            mHandler.postDelayed(mVolumeRun, 500);
                        }
                    }
                };
            }
            mHandler.postDelayed(mVolumeRun, 500);
        }
    }



    /**
     * 视频开始播放
     */
    @Override
    public void onVideoStart() {
        // Start and play callbacks both try to fade in; volumeFadeIn() only acts if the fade is
        // armed, the player is unmuted and mVolume is nonzero.
        volumeFadeIn();
    }

    @Override
    public void onVideoPlay() {
        volumeFadeIn();
    }

    @Override
    public void onVideoPause(boolean isAuto) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoClose() {

    }

    @Override
    public void onVideoError(Object player, int what, int extra) {
    }

    @Override
    public void onVideoSeekTo(int curDuration) {

    }

    @Override
    public void onVideoInfo(Object player, long second, long total, long cacheTime, Object info) {

    }

    @Override
    public void onVideoScreenChanged(DWVideoScreenType type) {

    }

    /**
     * 播放错误时，内部调用的方法
     */
    public void videoPlayError() {
        // The view is always set by the constructor, so this null check is only a guard.
        if(mVideoView != null) {
            mVideoView.videoPlayError();
        }
    }
	@Override
	public void onVideoPrepared(Object obj) {

	}

	@Override
	public void onVideoProgressChanged(int second, int total, int cacheTime) {

	}


	View getView() {
		return mVideoView.getView();
	}

    BaseVideoView getBaseVideoView() {
        return mVideoView;
    }

    @Override
    public int getSurfaceWidth() {
        return mVideoView.getSurfaceWidth();
    }

    @Override
    public int getSurfaceHeight() {
        return mVideoView.getSurfaceHeight();
    }

    //////////////////////////////////////////////////////////////////////////////
    //
    // 		Control流程
    //
    //////////////////////////////////////////////////////////////////////////////

    /**
	 * 开始视频(网络请求、准备、播放)
	 */
	@Override
	public void startVideo() {
	    // With no token, the call goes ahead only when the state is neither 1 nor 2. With a token,
	    // it returns when the state is 1 and otherwise goes to startVideoInner().
	    if((mVideoView.getVideoState() != 1 && mVideoView.getVideoState() != 2) || !TextUtils.isEmpty(mDWContext.getVideoToken())) {
	        if(!TextUtils.isEmpty(mDWContext.getVideoToken()) && mVideoView.getVideoState() == 1) {
	            return;
            }else {
                startVideoInner();
            }
        }
    }

    void startVideoInner() {
        // States 5 and 8, or any token, start the view directly without rewinding.
        if(mVideoView.getVideoState() == 5 || mVideoView.getVideoState() == 8 || !TextUtils.isEmpty(mDWContext.getVideoToken())) {
            mVideoView.startVideo();
        }else {
            // After state 4, including a recycled view whose state before release was 4, playback
            // restarts from 0. A recycled view stores the position with setLastPosition() instead
            // of seeking, then playVideo() resumes.
            if(mVideoView.getVideoState() == 4 || (mVideoView.isRecycled() && mVideoView.getStatebfRelease() == 4)) {
                if(mVideoView.isRecycled()) {
                    mVideoView.setLastPosition(0);
                }else {
                    mVideoView.seekTo(0);
                }
                playVideo();
            }else {
                mVideoView.startVideo();
            }
        }
	}

    /**
     * 是否使用了离线缓存。
     * @return true if used
     */
    public boolean isUseCache() {
        return mVideoView != null && mVideoView.isUseCache();
    }

    /**
     * 本次视频播放是否命中离线缓存。
     * @return 同上
     */
    public boolean isHitCache() {
        return mVideoView != null && mVideoView.isHitCache();
    }

    /**
     * 本次视频播放是否完整的命中离线缓存，即整个视频缓存是完整的，而非部分命中。
     * @return 同上
     */
    public boolean isCompleteHitCache() {
        return mVideoView!=null && mVideoView.isCompleteHitCache();
    }

    /**
     * 设置视频地址
     */
	void setVideoSource(String videoUrl, boolean isUseSosAppend) {
		// An empty URL is logged and ignored, so the view keeps its previous path.
		if(TextUtils.isEmpty(videoUrl)) {
		    if(mDWContext != null) {
                DWLogUtils.e(mDWContext.mTlogAdapter,"setVideoSource## sorry  VideoSource is Empty  ");
            }
		    return;
        }

        // Local videos skip the scheme fix, the query tags and the monitor data.
        if (mDWContext.mPlayContext.mLocalVideo) {
            mVideoView.setVideoPath(videoUrl);
            return;
        }

		if(videoUrl.startsWith("//")) {
			if(mDWContext.mConfigAdapter != null && !mDWContext.mConfigAdapter.useHttpsSchemeForVideoUrl()) {
				videoUrl = "http:" + videoUrl;
			}else {
				videoUrl = "https:" + videoUrl;
			}
		}

        if (isUseSosAppend) {
            try {
                // If the URL cannot be parsed, the exception is logged and the URL without the
                // tags is used.
                videoUrl = appendRateAutoUri(videoUrl);
            } catch (Throwable e) {
                if(mDWContext != null) {
                    DWLogUtils.e(mDWContext.mTlogAdapter," URL illegal " + e.getMessage());
                }
            }
		}
        // Monitor data is set before the path is handed to the view.
        mVideoView.setMonitorData(mDWContext.getUTParams());
        mVideoView.setVideoPath(videoUrl);
	}

    /**
     * Tags only TBVideo sources; any other source gets the URL back unchanged. A malformed URL
     * throws a URISyntaxException from the URI constructor.
     */
    public String appendRateAutoUri(final String url) throws Exception {
        if(!"TBVideo".equals(mDWContext.getVideoSource())) {
            return url;
        }
        final URI mUri = new URI(url);
        StringBuilder builder = new StringBuilder(50);

        builder.append("SOS").append("=").append("Android"); // 标记android设备
        String type = TBAVNetworkUtils.getNetworkType(mDWContext.mNetworkUtilsAdapter,mDWContext.getActivity());
        if (!TextUtils.isEmpty(type)) {
            builder.append("&").append("SNet").append("=").append(type); // 标记播放时网络类型
        }
        if (!TextUtils.isEmpty(this.mDWContext.mFrom)) {
            builder.append("&").append("SBizCode").append("=").append(this.mDWContext.mFrom); // 标记业务Code
        }

        String utdid = this.mDWContext.mConfigParamsAdapter != null
                ? this.mDWContext.mConfigParamsAdapter.getUtdid(mDWContext.getActivity()) : null;
        if (this.mDWContext.mConfigParamsAdapter != null && !TextUtils.isEmpty(utdid)) {
            // SRid is the current time in milliseconds followed directly by the utdid, with no
            // separator.
            builder.append("&").append("SRid").append("=").append(System.currentTimeMillis()).append(utdid);  // 标记rid
        }
        String query = mUri.getRawQuery();
        // Builds a throwaway URI with scheme "s" and path "/" so the URI class quotes illegal
        // characters in the tag string; the raw query then holds the encoded tags.
        String appended = new URI("s", null, "/", builder.toString(), null).getRawQuery();
        if (query == null) {
            query = appended;
        } else {
            // Example: an existing query "a=1" becomes "a=1&SOS=Android&SNet=..." with the new
            // tags placed after the existing parameters.
            query = query + "&" + appended;
        }

        // Rebuilds the URL from its raw parts, so existing escapes in the authority, path and
        // fragment are kept as they are.
        StringBuilder result = new StringBuilder();
        if (mUri.getScheme() != null) {
            result.append(mUri.getScheme()).append(':');
        }
        if (mUri.getRawAuthority() != null) {
            result.append("//").append(mUri.getRawAuthority());
        }
        if (mUri.getRawPath() != null) {
            result.append(mUri.getRawPath());
        }
        result.append('?').append(query);
        if (mUri.getRawFragment() != null) {
            result.append('#').append(mUri.getRawFragment());
        }
        return result.toString();
    }

    /**
     * 是否静音
     */
    public void mute(boolean isMute) {
        // Cancels any fade in progress so a queued step cannot override the volume set below.
        mHandler.removeCallbacks(mVolumeRun);
        if(isMute) {
            // Muting arms the fade again, so the next unmute or start ramps the volume up from 0.2
            // of full.
            mVolumeFadeIn = true;
            mVideoView.setVolume(0f);
            mMute = isMute;
        } else {
            mVolume = BaseVideoView.VOLUME_MULTIPLIER;
            mMute = isMute;
            if (mVolumeFadeIn) {
                mVideoView.setVolume(0.2f * BaseVideoView.VOLUME_MULTIPLIER);
                // The fade starts here only in state 1; in other states it waits for onVideoStart
                // or onVideoPlay.
                if(mVideoView.getVideoState() == 1) {
                    volumeFadeIn();
                }
            } else {
                // The fade has already run once, so unmuting restores full volume at once.
                mVideoView.setVolume(BaseVideoView.VOLUME_MULTIPLIER);
            }
        }
    }

    @Override
    public void toggleScreen() {

    }

    @Override
    public void setSysVolume(float volume) {
        mVideoView.setSysVolume(volume);
    }

    @Override
    public float getSysVolume() {
        return mVideoView.getSysVolume();
    }

    /**
     * <p>Seek to the specific position from the built-in progress.</p>
     * <p>从内部进度seek到指定位置（已经调准过进度）。</p>
     * @param msec
     */
    @Override
    public void seekTo(int msec) {
        mVideoView.seekTo(msec);
    }


    @Override
    public void instantSeekTo(int position) {
        mVideoView.instantSeekTo(position);
    }

    @Override
    public void playVideo() {
        mVideoView.playVideo();
    }

	@Override
	public void pauseVideo() {
	    mVideoView.pauseVideo(false);
	}

    public void asyncPrepareVideo() {
        mVideoView.asyncPrepare();
    }

    /**
     * Close视频
     */
    @Override
    public void closeVideo() {
        mVideoView.closeVideo();
    }

    /**
     * 获取视频总时长
     *
     * @return totalDuration
     */
    @Override
    public int getDuration() {
        return mVideoView.getDuration();
    }

    /**
     * 获取播放进度
     *
     * @return currentPosition
     */
    @Override
    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * 获取视频状态
     */
    @Override
    public int getVideoState() {
        return mVideoView.getVideoState();
    }

    /**
     * 获取视频状态 2，已回收时返回回收前的状态
     */
    @Override
    public int getVideoState2() {
        // A recycled view reports the state it had before it was released.
        if (mVideoView.isRecycled()) {
            return mVideoView.getStatebfRelease();
        } else {
            return mVideoView.getVideoState();
        }
    }

    @Override
    public void retryVideo() {

        // Retry happens in state 3, when the context has neither a URL nor a token, or when a
        // recycled view was in state 3 before release. Otherwise the call does nothing.
        boolean retry = mVideoView.getVideoState() == 3;
        retry = retry || (TextUtils.isEmpty(mDWContext.mPlayContext.getVideoUrl()) && TextUtils.isEmpty(mDWContext.getVideoToken()));
        if (mVideoView.isRecycled()) {
            retry = retry || mVideoView.getStatebfRelease() == 3;
        }
        if (retry) {
            if(mRetryListener != null) {
                // The listener is told before the view restarts.
                mRetryListener.retry();
            }
            mVideoView.startVideo();
            // After startVideo() the volume is set to zero again when the player is muted.
            if (mMute) {
                mVideoView.setVolume(0f);
            }
        }
    }

    public void setRetryListener(RetryListener listener) {
        mRetryListener = listener;
    }

    @Override
    public void registerIVideoLifecycleListener(IDWVideoLifecycleListener2 listener) {
        mVideoView.registerIVideoLifecycleListener(listener);
    }

    @Override
    public void registerIVideoLoopCompleteListener(IDWVideoLoopCompleteListener listener) {
        mVideoView.registerIVideoLoopCompleteListener(listener);
    }

    public void destroy() {
        // Removing every callback and message also drops a pending fade step, so it cannot reach
        // the destroyed view.
        mVideoView.destroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    interface RetryListener {
        void retry();
    }

    public void setFirstRenderAdapter(FirstRenderAdapter firstRenderAdapter) {
        if (mVideoView != null) {
            // The cast succeeds because the constructor only ever creates a TextureVideoView.
            TextureVideoView textureVideoView = (TextureVideoView)mVideoView;
            textureVideoView.setFirstRenderAdapter(firstRenderAdapter);
        }
    }
}
