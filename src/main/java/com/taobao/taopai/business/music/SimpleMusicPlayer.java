/*
 * Plays one audio file at a time through a single MediaPlayer that is prepared asynchronously.
 * playAudio creates a fresh player for each new path and calls prepareAsync; onPrepared then sets
 * the prepared flag, notifies IAudioPlayListener, and starts playback with the stored looping
 * setting. Until that flag is set, the control and query methods do nothing or return 0. release
 * frees the player and nulls it, so the next playAudio builds a new one.
 */
package com.taobao.taopai.business.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;

import com.taobao.taopai.logging.Log;

import java.io.IOException;

public class SimpleMusicPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Kept so that onPrepared can apply the loop setting once the asynchronous preparation
     * finishes.
     */
    private boolean looping;
    private IAudioPlayListener audioPlayListener;
    private MediaPlayer mediaPlayer;
    private String mPath;
    /**
     * False from prepareAsync until onPrepared, and again after reset; it guards calls that
     * MediaPlayer rejects in those states.
     */
    private boolean prepared = false;

    public SimpleMusicPlayer(IAudioPlayListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    /**
     * Unlike setSpeed, this does not check prepared; any failure is caught and logged instead.
     * PlaybackParams requires API 23.
     */
    public void setPlaybackSpeed(float speed) {
        try {
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            if (sdkVersion >= android.os.Build.VERSION_CODES.M) {
                if (mediaPlayer != null) {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            }
        } catch (Exception e) {
            Log.e("SimpleMusicPlayer", "setPlaybackSpeed", e);
        }
    }

    public void seekTo(int pos) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(pos);
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * The player stays non-null after reset, so a later playAudio with the same path finds
     * prepared false and does not start it.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            prepared = false;
        }
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
            }
        }
    }

    /**
     * The listener is told 0. Nulling the field turns later calls into no-ops until the next
     * playAudio.
     */
    public void release() {
        if (null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
            if (audioPlayListener != null) {
                audioPlayListener.audioReleased(0);
            }
            mediaPlayer = null;
        }
    }

    public int getDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void pause() {
        if (null != mediaPlayer) {
            if (prepared) {
                mediaPlayer.pause();
            }
        }
    }

    public void start() {
        if (null != mediaPlayer) {
            if (prepared) {
                mediaPlayer.start();
            }
        }
    }


    public void stop() {
        if (null != mediaPlayer) {
            if (prepared) {
                mediaPlayer.stop();
            }
        }
    }

    public void playAudio(String path, boolean loop) {
        try {
            //path为空则不需要往下走了，直接返回
            if (TextUtils.isEmpty(path)) {
                Log.e("SimpleMusicPlayer", "mediaPlayer playAudio path = " + path);
                return;
            }
            this.looping = loop;
            // The same path on a live player resumes it and updates looping only if preparation
            // has finished; otherwise onPrepared starts it.
            if (null != mediaPlayer && TextUtils.equals(path, mPath)) {
                Log.e("SimpleMusicPlayer", "mediaPlayer.isPlaying() = " + mediaPlayer.isPlaying());

                if (prepared) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(loop);
                }
            } else {
                mPath = path;
                // Cleared before the old player is released so that no guarded call reaches the
                // new player before its own onPrepared.
                prepared = false;
                if (null != mediaPlayer) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnCompletionListener(this);
            }
        } catch (IOException e) {
            // Clearing the path means a retry with the same path builds a new player instead of
            // taking the resume branch.
            mPath = null;
            e.printStackTrace();
        }
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false makes MediaPlayer also call onCompletion after an error.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Checks the field rather than mp, so nothing starts if release ran before preparation
        // finished.
        if (null != mediaPlayer) {
            prepared = true;
            if (audioPlayListener != null) {
                audioPlayListener.audioPrepared(0);
            }
            mediaPlayer.start();
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {


    }


    /**
     * Rounds milliseconds to whole seconds with a floor of 1, e.g. 2500 ms gives 3, 1499 ms gives
     * 1, and an unprepared player (0 ms) gives 1.
     */
    public long getDurationS() {
        long millis = Math.round(getDuration() / 1000.0D);
        return Math.max(1L, millis);
    }
}
