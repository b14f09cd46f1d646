/*
 * Plays a video through Android's MediaPlayer for the full-screen player and keeps a running count
 * of how long playback has actually run. prepare creates the player, registers this object as
 * every listener, sets the data source with request headers and prepares asynchronously;
 * onPrepared then starts playback at once. Each player callback is posted to the UI executor and
 * forwarded to whatever TBMiniAppVideoMgr.getCurrentVideo() returns when the task runs, skipping
 * it when that is null. The played-time total is accumulatedTime plus the open interval since
 * playStartTime, and start, pause, onCompletion and onPrepared update both.
 */
package com.alibaba.triver.embed.video.fullscreenvideo;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.Method;
import java.util.Map;

public class TBMiniAppMediaSystem extends TBMiniAppMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final String TAG = "MiniAppMediaSystem";
    /**
     * Null until prepare runs; each prepare replaces it with a new player.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Last requested volume, kept so it can be applied once a player exists; start and onPrepared
     * reapply it.
     */
    private float leftVolume;
    private float rightVolume;
    /**
     * playStartTime is 0 while not counting, otherwise the time in ms the current run began.
     * Example: start at 1000 and pause at 4000 gives accumulatedTime 3000; restart at 10000 and a
     * query at 12000 gives 5000.
     */
    private long accumulatedTime = 0L; // 统计实际播放时间
    private long playStartTime = 0L; // 起播时间

    @Override
    public long getCurrentPosition() {
        // Returns 0 when no player exists or the player throws while reading the position.
        long currentPosition = 0;
        try {
            if (mediaPlayer != null) {
                currentPosition = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return currentPosition;
    }

    @Override
    public long getDuration() {
        // Same fallback as getCurrentPosition: 0 without a player or when the player throws.
        long duration = 0;
        try {
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return duration;
    }

    /**
     * 实际播放时间
     * 已统计的时间加上起播后的，即是真实播放时间
     */
    @Override
    public long getPlayedTime() {
        long realPlayTime = accumulatedTime;
        // While counting, adds the open interval, so the value grows without waiting for a pause.
        if (playStartTime != 0L) {
            realPlayTime = realPlayTime + (System.currentTimeMillis() - playStartTime);
        }
        return realPlayTime;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        try {
            // Only a playing player is paused, so repeated pause calls can't fold the same
            // interval twice.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (playStartTime != 0L) {
                    accumulatedTime = accumulatedTime + (System.currentTimeMillis() - playStartTime);
                    // Resetting to 0 marks counting as stopped, so getPlayedTime and a later start
                    // see no open interval.
                    playStartTime = 0;
                }
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // dataSource, held by the parent, supplies the looping flag, URL and headers; if it is
            // missing, the exception is only logged.
            mediaPlayer.setLooping(dataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);

            // The two-argument setDataSource is looked up by reflection to pass headerMap along
            // with the URL. Any failure here is only logged, leaving the player unprepared and
            // sending no error to the video.
            Method method = MediaPlayer.class.getDeclaredMethod("setDataSource", new Class[]{String.class, Map.class});
            method.invoke(mediaPlayer, dataSource.getCurrentUrl().toString(), dataSource.headerMap);
            // Returns at once; onPrepared or onError follows through the listeners set above.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void seekTo(long time) {
        try {
            // Android O and later seek to the closest frame, and older versions use the
            // one-argument seek. The long is cast to int, so positions above Integer.MAX_VALUE ms
            // wrap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo((int) time, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo((int) time);
            }
        } catch (IllegalStateException ex) {
            RVLogger.w(Log.getStackTraceString(ex));
        }
    }

    @Override
    public void setSpeed2(float speed) {
        try {
            // Speed changes need Android M; below that the call does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
        } catch (IllegalArgumentException e) {
            RVLogger.w(Log.getStackTraceString(e));
        } catch (IllegalStateException e) {
            RVLogger.w(Log.getStackTraceString(e));
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
            RVLogger.e(TAG, e);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
            // Before prepare the values are only stored.
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        } catch (IllegalStateException e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    @Override
    public void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                // Starting while already counting keeps the earlier start time, so the open
                // interval isn't cut short.
                if (playStartTime == 0L) {
                    playStartTime = System.currentTimeMillis();
                }
                // Reapplied after start so that a volume set earlier takes effect.
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                // The current video is looked up inside the task, so the update goes to whichever
                // video is current when the UI thread runs it.
                if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                    TBMiniAppVideoMgr.getCurrentVideo().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                    TBMiniAppVideoMgr.getCurrentVideo().onAutoCompletion();
                }
            }
        });
        // Folds the final interval into the total and stops counting, so getPlayedTime stays fixed
        // after the end.
        if (playStartTime != 0L) {
            accumulatedTime = accumulatedTime + (System.currentTimeMillis() - playStartTime);
        }
        playStartTime = 0;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                    TBMiniAppVideoMgr.getCurrentVideo().onError(what, extra);
                }
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                    // For the first rendered frame, onPrepared is called again only when
                    // currentState is 1 or 2; every other info code is passed on unchanged.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (TBMiniAppVideoMgr.getCurrentVideo().currentState == 1
                                || TBMiniAppVideoMgr.getCurrentVideo().currentState == 2) {
                            TBMiniAppVideoMgr.getCurrentVideo().onPrepared();
                        }
                    } else {
                        TBMiniAppVideoMgr.getCurrentVideo().onInfo(what, extra);
                    }
                }
            }
        });
        // false tells MediaPlayer that the info was not handled here.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // Playback starts as soon as preparation ends, without waiting for a start call.
            mp.start();
            mp.setVolume(leftVolume, rightVolume);
            playStartTime = System.currentTimeMillis();
            // Each preparation begins a fresh count, discarding time from an earlier source.
            accumulatedTime = 0L;
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                        TBMiniAppVideoMgr.getCurrentVideo().onPrepared();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                    TBMiniAppVideoMgr.getCurrentVideo().onSeekComplete();
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stored on the manager singleton on the callback thread, before the UI task is posted, so
        // the size is set before the current video is notified.
        TBMiniAppMediaManager.instance().currentVideoWidth = width;
        TBMiniAppMediaManager.instance().currentVideoHeight = height;
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                if (TBMiniAppVideoMgr.getCurrentVideo() != null) {
                    TBMiniAppVideoMgr.getCurrentVideo().onVideoSizeChanged();
                }
            }
        });
    }
}
