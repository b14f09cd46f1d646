/*
 * Plays a recording's background audio track at a chosen speed and forwards playback events to an
 * optional listener. recordStart picks one of two players. When PCM mode is requested below
 * Android M and the speed is not 1.0, it builds a fresh MP3RadioStreamPlayer for that speed.
 * Otherwise it reuses a lazily created SimpleMusicPlayer that reports back to this object. When
 * that player reports it is prepared, audioPrepared applies the speed and seeks to the track's
 * start offset before passing the event on; the other callbacks only forward.
 */
package com.taobao.taopai.business.media;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.taobao.taopai.audio.MP3RadioStreamPlayer;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.music.SimpleMusicPlayer;
import com.taobao.taopai.logging.Log;

import java.io.IOException;

/**
 * 音频播放
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class MusicPlayerManager implements IAudioPlayListener {

    /**
     * At the default 1.0, playback goes through SimpleMusicPlayer even when usePcm is set.
     */
    private float audioPlaySpeed = 1.0f;
    private MP3RadioStreamPlayer player;
    private MediaTrack.AudioTrack audioTrack;
    private SimpleMusicPlayer simpleMusicPlayer;
    private IAudioPlayListener audioPlayListener;
    private boolean usePcm;

    public MusicPlayerManager(MediaTrack.AudioTrack audioTrack, boolean usePcm) {
        this.audioTrack = audioTrack;
        this.usePcm = usePcm;
    }

    public void setAudioPlayListener(IAudioPlayListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    /**
     * Only stored here; a running player keeps its old speed until recordStart runs again.
     */
    public void setPlaybackSpeed(float speedRatio) {
        this.audioPlaySpeed = speedRatio;
    }

    public void recordStart() {
        Log.e("MusicPlayerManager", "recordStart audioTrack =" + audioTrack);
        // With no track or an empty path, neither player is created or started.
        if (audioTrack == null || TextUtils.isEmpty(audioTrack.filePath)) {
            Log.e("MusicPlayerManager", "recordStart audioTrack.filePath isEmpty");
            return;
        }
        // Example: usePcm true, SDK 22, speed 0.5 uses the stream player; the same settings on SDK
        // 23 use SimpleMusicPlayer.
        if (usePcm && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && audioPlaySpeed != 1.0f) {
            // The previous stream player is stopped and released first, so two never play at once.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            //音频文件地址进行 变速
            player = new MP3RadioStreamPlayer(audioPlaySpeed);
            player.setUrlString(audioTrack.filePath);
            try {
                player.play();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Created once and passed this object, so its events arrive at the callbacks below.
            if (simpleMusicPlayer == null) {
                simpleMusicPlayer = new SimpleMusicPlayer(this);
            }
            simpleMusicPlayer.setPlaybackSpeed(audioPlaySpeed);
            simpleMusicPlayer.playAudio(audioTrack.filePath, true);
        }
    }

    /**
     * Only SimpleMusicPlayer is seeked; the stream player is left untouched.
     */
    public void seekTo(int currentPosition) {
        if (simpleMusicPlayer != null) {
            simpleMusicPlayer.seekTo(currentPosition);
        }
    }

    /**
     * SimpleMusicPlayer is paused, not released; the stream player is stopped but kept until
     * release or the next recordStart.
     */
    public void recordStop() {
        if (simpleMusicPlayer != null && audioTrack != null && !TextUtils.isEmpty(audioTrack.filePath)) {
            simpleMusicPlayer.pause();
        }
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Both fields are nulled, so a later recordStart builds new players.
     */
    public void release() {
        if (simpleMusicPlayer != null) {
            simpleMusicPlayer.reset();
            simpleMusicPlayer.release();
            simpleMusicPlayer = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void audioPrepared(int curSegment) {
        if (simpleMusicPlayer != null && audioTrack != null) {
            simpleMusicPlayer.setSpeed(audioPlaySpeed);
            // The cast applies after the multiply, so a start of 2.7 seeks to 2700.
            simpleMusicPlayer.seekTo((int) (audioTrack.start * 1000));
        }
        if (audioPlayListener != null) {
            audioPlayListener.audioPrepared(curSegment);
        }
    }

    @Override
    public void audioPlay(int curSegment) {
        if (audioPlayListener != null) {
            audioPlayListener.audioPlay(curSegment);
        }
    }

    @Override
    public void audioComplete(int curSegment) {
        if (audioPlayListener != null) {
            audioPlayListener.audioComplete(curSegment);
        }
    }

    @Override
    public void audioReleased(int curSegment) {
        if (audioPlayListener != null) {
            audioPlayListener.audioReleased(curSegment);
        }
    }

    @Override
    public void audioReset(int curSegment) {
        if (audioPlayListener != null) {
            audioPlayListener.audioReset(curSegment);
        }
    }
}
