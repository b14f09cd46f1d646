/*
 * Wraps a TaoLiveVideoView player so it can serve as an AbsVideoView, turning the player's
 * callbacks into IOnVideoStatusListener events and passing property setters on to the player. The
 * constructor builds the config and the view and registers all player callbacks at once. Each
 * callback reads the listener field only when it fires, so setOnVideoStatusListener may be called
 * later. Auto-play only works if setAutoPlay runs before the surface is created, because the one
 * automatic start happens in the surface callback. Live mode turns off controls, looping and
 * seeking, and reports a current time of zero. Times crossing this class are in seconds, while the
 * player works in milliseconds.
 */
package com.taobao.tbliveweexvideo;

import android.content.Context;
import android.view.View;

import com.taobao.taobaoavsdk.widget.extra.PlayerController;
import com.taobao.taobaoavsdk.widget.media.IRenderView;
import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoView;
import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoViewConfig;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NormalVideoView extends AbsVideoView {

    /**
     * Kept so the PlayerController can be built later, on the first setControls(true).
     */
    private Context mContext;
    private TaoLiveVideoView mVideoView;
    private PlayerController mController;
    private IOnVideoStatusListener mVideoStatusListener;
    private TaoLiveVideoViewConfig mConfig;
    /**
     * Set once in the constructor. Controls, looping, seeking and getCurrentTime all check it.
     */
    private boolean mIsLive;
    private boolean mAutoPlay;
    /**
     * Cleared after the first automatic start, so a surface created again later does not restart
     * playback on its own.
     */
    private boolean mFirstLoad = true;
    /**
     * Mirrors the last value passed to setMuted, because getMuted returns this field instead of
     * asking the player.
     */
    private boolean mMuted = false;

    public NormalVideoView(Context context, boolean isLive, String referViewId) {
        mContext = context;
        mIsLive = isLive;

        mConfig = new TaoLiveVideoViewConfig("AliWeexVideo");
        mConfig.mFeedId = referViewId;
        mConfig.mRenderType = 2;
        // live streams use scenario 0, on-demand videos scenario 2
        mConfig.mScenarioType = mIsLive ? 0 : 2;

        mVideoView = new TaoLiveVideoView(context);
        mVideoView.initConfig(mConfig);
        mVideoView.setSurfaceListener(new TaoLiveVideoView.SurfaceListener() {
            @Override
            public void onSurfaceCreated() {
                // mAutoPlay is read when the surface is created, so an auto-play flag set after
                // that point has no effect until another surface appears, and even then only if no
                // automatic start has happened yet.
                if (mAutoPlay && mFirstLoad) {
                    mVideoView.start();
                    mFirstLoad = false;
                }
            }

            @Override
            public void onSurfaceDestroyed() {

            }
        });
        mVideoView.registerOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.onComplete();
                }
            }
        });
        mVideoView.registerOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (mVideoStatusListener != null) {
                    // Only the extra code reaches the listener. The what code is dropped.
                    mVideoStatusListener.onError(extra);
                }
                return false;
            }
        });
        mVideoView.registerOnStartListener(new TaoLiveVideoView.OnStartListener() {
            @Override
            public void onStart(IMediaPlayer iMediaPlayer) {
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.onStart();
                }
            }
        });
        mVideoView.registerOnPauseListener(new TaoLiveVideoView.OnPauseListener() {
            @Override
            public void onPause(IMediaPlayer iMediaPlayer) {
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.onPause();
                }
            }
        });
        mVideoView.registerOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, long what, long arg2, long arg3,
                                  Object obj) {
                // The long code is narrowed to int and compared against three values. Any other
                // code fires nothing, and true is returned for every code.
                switch ((int) what) {
                    // first video frame rendered
                    case 3:
                        if (mVideoStatusListener != null) {
                            mVideoStatusListener.onFirstFrameRendered();
                        }
                        break;
                    // buffering started
                    case 701:
                        if (mVideoStatusListener != null) {
                            mVideoStatusListener.onStalled();
                        }
                        break;
                    // buffering ended
                    case 702:
                        if (mVideoStatusListener != null) {
                            mVideoStatusListener.onBufferEnd();
                        }
                        break;
                }
                return true;
            }
        });
        mVideoView.registerOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (mVideoStatusListener != null) {
                    mVideoStatusListener.onPrepared();
                }
            }
        });
    }

    @Override
    public View getView() {
        return mVideoView;
    }

    @Override
    public void setSrc(String src) {
        mVideoView.setVideoPath(src);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public void setControls(boolean showController) {
        // Live streams ignore this call. For on-demand video, the first true builds the controller
        // and wires its listeners, and later calls reuse it.
        if (!mIsLive) {
            if (showController) {
                if (mController == null) {
                    mController = new PlayerController(mContext, mVideoView);
                    mController.setDefaultControllerHolder();
                    mController.setPlayProgressListener(new PlayerController.PlayProgressListener() {
                        @Override
                        public void onPlayProgress(int progress) {
                            if (mVideoStatusListener != null) {
                                // Progress arrives in milliseconds and is truncated to whole
                                // seconds by integer division, so 2500 is reported as 2.
                                mVideoStatusListener.onTimeUpdate(progress / 1000);
                            }
                        }
                    });
                    mController.setToggleScreenListener(new PlayerController.ToggleScreenListener() {
                        @Override
                        public boolean toFullScreen() {
                            // Touch events on the video view are blocked while in full screen and
                            // unblocked when returning to normal size.
                            mVideoView.blockTouchEvent(true);
                            return false;
                        }

                        @Override
                        public boolean toNormalScreen() {
                            mVideoView.blockTouchEvent(false);
                            return false;
                        }
                    });
                }
                // Each true call shows and refreshes the controller, including when it already
                // exists.
                mController.showController();
                mController.refreshController();
            } else if (mController != null) {
                mController.hideController();
            }

        }
    }

    @Override
    public void setMuted(boolean muted) {
        mMuted = muted;
        mVideoView.setMuted(muted);
    }

    @Override
    public boolean getMuted() {
        return mMuted;
    }

    @Override
    public void setLoop(boolean loop) {
        if (!mIsLive) {
            mVideoView.setLooping(loop);
        }
    }

    @Override
    public void setScale(String scale) {
        // "contain" maps to ratio 0 and "cover" to ratio 1. Any other string, or a missing render
        // view, leaves the ratio unchanged.
        IRenderView renderView = mVideoView.getRenderView();
        if (renderView != null) {
            if ("contain".equals(scale)) {
                renderView.setAspectRatio(0);
            } else if ("cover".equals(scale)) {
                renderView.setAspectRatio(1);
            }
        }
    }

    @Override
    public void setLandscape(boolean isLandscape) {
    }

    @Override
    public void setVolume(float volume) {
        // The one volume value is applied to both the left and right channels.
        mVideoView.setVolume(volume, volume);
    }

    @Override
    public void setCurrentTime(long time) {
        // Seeking is skipped for live streams. For example, 90 seconds becomes a seek to 90000 ms.
        if (!mIsLive) {
            // The time in seconds is converted to milliseconds and narrowed to int.
            mVideoView.seekTo((int)(time * 1000));
        }
    }

    @Override
    public long getCurrentTime() {
        // The position in milliseconds is truncated to seconds, so 12999 gives 12. Live streams
        // always report 0.
        return mIsLive ? 0 : mVideoView.getCurrentPosition() / 1000;
    }

    @Override
    public int getVideoWidth() {
        return mVideoView.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mVideoView.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public void pause() {
        mVideoView.pause();
    }

    @Override
    public void play() {
        mVideoView.start();
    }

    @Override
    public void destroy() {
        mVideoView.release();
    }

    @Override
    public void setOnVideoStatusListener(IOnVideoStatusListener listener) {
        // The listener may be replaced or set to null at any time, since every callback checks for
        // null before calling it.
        mVideoStatusListener = listener;
    }
}
