/*
 * Plays a list of video clips back to back on one Surface. The constructor prepares the player for
 * the clip at currentVideoIndex on the calling thread and seeks it to the clip's start. A
 * background thread then prepares one player per later clip, chains each to the previous with
 * setNextMediaPlayer, and appends it to playersCache. Once start() is called, a handler polls
 * every 16 ms, reports progress to the listener, and switches to the next cached player when the
 * clip's endTime is reached. SeekTo, reset and restart rebuild the players, and destroy frees the
 * players and the Surface.
 */
package com.taobao.taopai.business.record.videopicker;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TPSeamlessMediaPlayerMananger {
    /**
     * Clips in play order; startTime and endTime are in microseconds, since they are compared with
     * positions multiplied by 1000 and divided by 1000 before seeking.
     */
    private List<TPClipScrollLayout.TPClipInfo> tpClipInfoList;
    private MediaPlayer currentPlayer;
    /**
     * Volatile because the preparing thread writes it while release and destroy read it on the
     * caller's thread.
     */
    private volatile MediaPlayer nextMediaPlayer;
    /**
     * Tail of the setNextMediaPlayer chain; each newly prepared player is linked after it and then
     * becomes the new tail.
     */
    private MediaPlayer cachePlayer;


    /**
     * Index of the playing clip; restart and reset set it to -1 so SeekTo can never match it and
     * always reloads.
     */
    private int currentVideoIndex;
    /**
     * Set for 100 ms after a switch so that the completion callback and the polling check for the
     * same clip cannot both advance the clip.
     */
    private boolean autoCompleted;


    private Surface surface;


    SeamlessMediaProgressListener seamlessMediaProgressListener;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, and
     * message 0 reposts itself every 16 ms.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        if (currentPlayer != null && currentPlayer.isPlaying()) {
                            // Milliseconds times 1000 gives microseconds to match endTime; for
                            // example, 4,200 ms becomes 4,200,000.
                            long progress = currentPlayer.getCurrentPosition() * 1000L;
                            if (progress >= tpClipInfoList.get(currentVideoIndex).tpVideo.endTime) {
                                onVideoPlayCompleted(currentPlayer);
                            } else {
                                if (seamlessMediaProgressListener != null) {
                                    seamlessMediaProgressListener.progressChanged(currentVideoIndex, progress);
                                }
                            }
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0, 16);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }


        }
    };
    /**
     * Synchronized because the preparing thread appends while the main thread reads; entry 0 is
     * the clip after the one initPlayer loaded.
     */
    private List<MediaPlayer> playersCache = Collections.synchronizedList(new ArrayList<>());
    private boolean isPlaying = false;
    int playersCachePosition = 0; //要播放的下一个播放器在playersCache中的position


    public TPSeamlessMediaPlayerMananger(SurfaceTexture surfaceTexture, List<TPClipScrollLayout.TPClipInfo> tpClipInfoList) {
        // One Surface is shared by every player and is attached to each as it becomes current.
        this.surface = new Surface(surfaceTexture);
        this.tpClipInfoList = tpClipInfoList;
        initPlayer();

    }

    private void initPlayer() {
        currentPlayer = new MediaPlayer();

        currentPlayer.setSurface(surface);
        currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoPlayCompleted(mp);
            }
        });
        cachePlayer = currentPlayer;
        try {
            currentPlayer.setDataSource(tpClipInfoList.get(currentVideoIndex).tpVideo.localPath);
            currentPlayer.prepare();
            // Dividing microseconds by 1000 gives the milliseconds seekTo expects; for example,
            // 2,500,000 becomes 2500.
            currentPlayer.seekTo((int) (tpClipInfoList.get(currentVideoIndex).tpVideo.startTime / 1000));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The preparing thread is only started when at least one later clip exists.
        if (tpClipInfoList.size() > currentVideoIndex + 1) {
            initNextPlayer();
        }
    }

    private void initNextPlayer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prepares clips one at a time in order, so the order of playersCache matches the
                // order of clips.
                for (int i = currentVideoIndex + 1; i < tpClipInfoList.size(); i++) {
                    nextMediaPlayer = new MediaPlayer();
                    nextMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            onVideoPlayCompleted(mp);
                        }
                    });

                    try {
                        if (nextMediaPlayer != null) {
                            nextMediaPlayer.setDataSource(tpClipInfoList.get(i).tpVideo.localPath);
                            nextMediaPlayer.prepare();
                        }

                        if (cachePlayer != null) {
                            cachePlayer.setNextMediaPlayer(nextMediaPlayer);
                            cachePlayer = nextMediaPlayer;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    // Appended even when preparation threw, keeping one cache entry per later
                    // clip.
                    playersCache.add(nextMediaPlayer);
                }
            }
        }).start();
    }


    /**
     * Reached from completion callbacks and from the polling tick. While cached players remain, it
     * resets the old player, moves to the next cached one, advances the clip index, seeks and
     * starts it. Otherwise it pauses and reports completion.
     */
    private void onVideoPlayCompleted(MediaPlayer mp) {
        if (!autoCompleted) {
            if (playersCachePosition < playersCache.size() && playersCache.size() > 0) {
                currentPlayer.setDisplay(null);
                if (currentPlayer.isPlaying()) {
                    currentPlayer.stop();
                }
                currentPlayer.reset();
                currentPlayer = playersCache.get(playersCachePosition++);
                currentVideoIndex++;
                currentPlayer.seekTo((int) (tpClipInfoList.get(currentVideoIndex).tpVideo.startTime / 1000));
                if (currentPlayer != null) {
                    currentPlayer.setSurface(surface);
                    currentPlayer.start();
                }
                // A Handler on the calling thread clears the guard after 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoCompleted = false;
                    }
                }, 100);

                autoCompleted = true; //标记，防止多次回调一个视频结束。
            } else {
                isPlaying = false;
                currentPlayer.pause();
                if (seamlessMediaProgressListener != null) {
                    seamlessMediaProgressListener.mediacomplete();
                }
            }
        }
    }


    public void pause() {
        // Calls are skipped when already in the requested state, as tracked by isPlaying rather
        // than by the player.
        if (isPlaying) {
            isPlaying = false;
            currentPlayer.pause();

            if (seamlessMediaProgressListener != null) {
                seamlessMediaProgressListener.mediapause();
            }
        }
    }

    public void start() {
        if (!isPlaying) {
            isPlaying = true;
            currentPlayer.start();
            if (seamlessMediaProgressListener != null) {
                seamlessMediaProgressListener.mediastart();
            }
            if (mHandler != null) {
                // Each start schedules the polling tick.
                mHandler.sendEmptyMessageDelayed(0, 16);
            }
        }
    }

    //重新播放整个片段
    public void restart() {
        // With -1 the clip index always differs, so playback reloads from clip 0 at its startTime.
        currentVideoIndex = -1;
        SeekTo(0, -1);
        start();
    }


    public void reset(int position, boolean end) {
        currentVideoIndex = -1;
        if (end) { //跳到原短片最后播放
            // Converts the clip's end from microseconds to milliseconds for seeking.
            SeekTo(position, (int) (tpClipInfoList.get(position).tpVideo.endTime / 1000));
        } else {  //跳到原短片开始播放
            SeekTo(position, -1);
        }

    }


    /**
     * The time is in milliseconds and goes straight to MediaPlayer.seekTo, and -1 keeps the
     * startTime seek done by initPlayer. For the same clip it pauses and seeks in place. Otherwise
     * it drops all players and rebuilds the chain starting at position.
     */
    public void SeekTo(int position, int time) {
        if (position == currentVideoIndex) {
            //不需要重新加载短片，直接seekto短片的指定时间点播放
            pause();
            currentPlayer.seekTo(time);
        } else {
            //跳到指定短片
            currentVideoIndex = position;
            playersCachePosition = 0;
            release();
            initPlayer();
            if (time != -1) { //播放指定时间的短片片段
                currentPlayer.seekTo(time);
            }
        }
    }


    /**
     * Stops and resets the current player and the most recent next player, then clears the cache.
     * An IllegalStateException is ignored, and the clear is skipped if an earlier step throws.
     */
    public void release() {
        try {
            if (nextMediaPlayer != null) {
                if (nextMediaPlayer.isPlaying()) {
                    nextMediaPlayer.stop();
                }
                nextMediaPlayer.reset();
            }

            if (currentPlayer != null) {
                if (currentPlayer.isPlaying()) {
                    currentPlayer.stop();
                }
                currentPlayer.reset();
            }
            playersCache.clear();
        } catch (IllegalStateException e) {

        }
    }


    /**
     * Resets the players first, then frees them, then frees the Surface.
     */
    public void destroy() {
        release();
        if (nextMediaPlayer != null) {
            nextMediaPlayer.release();
            nextMediaPlayer = null;
        }
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
        if (surface != null && surface.isValid()) {
            surface.release();
            surface = null;
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }


    public interface SeamlessMediaProgressListener {

        /**
         * The progress value is in microseconds within the source video of the clip at clipIndex.
         */
        void progressChanged(int clipIndex, long progress);

        void mediacomplete();

        void mediapause();

        void mediastart();
    }

    public void setSeamlessMediaProgressListener(SeamlessMediaProgressListener seamlessMediaProgressListener) {
        this.seamlessMediaProgressListener = seamlessMediaProgressListener;
    }

}
