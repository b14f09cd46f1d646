/*
 * A single shared Android MediaPlayer plays one background audio at a time and reports its state
 * as named events through the ApiContext given to setApiContext. playAudio stores the AudioDetail
 * and calls togglePlayback, which pauses, resumes or loads the url asynchronously. onPrepared then
 * starts playback, seeks to seekPosition and starts a one-second timer that reports progress in
 * whole seconds. Pause, stop, completion and error cancel that timer, and stopPlayback clears the
 * paused flag and resets the player so the next toggle loads the source again. Events are dropped
 * while no ApiContext is set.
 */
package com.alibaba.triver.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Global Audio Player
 *
 */

public class GlobalAudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private static GlobalAudioPlayer instance;
    private ApiContext apiContext;
    /**
     * Last percent reported by onBufferingUpdate; set back to 0 when a new source is loaded and on
     * reset.
     */
    private int bufferPercent;
    /**
     * May be null; getCurrentAudio replaces null with an empty AudioDetail and keeps it.
     */
    private AudioDetail currentAudio;
    private MediaPlayer mediaPlayer;
    /**
     * Passed unchanged to MediaPlayer.seekTo in onPrepared, so it is in milliseconds, unlike the
     * seconds taken by seekTo(int).
     */
    private int seekPosition = 0;
    /**
     * Separates paused from idle, since MediaPlayer.isPlaying is false in both states and
     * togglePlayback must choose between resuming and loading.
     */
    private boolean paused = false;
    /**
     * At most one live timer is kept: startProgressTimer cancels the old one and
     * cancelProgressTimer nulls it.
     */
    private Timer progressTimer = null;

    private GlobalAudioPlayer() {
        this.mediaPlayer = new MediaPlayer();
        // This object receives all five player callbacks, so every event below comes from this one
        // player.
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * get instance
     *
     * @return
     */
    public static synchronized GlobalAudioPlayer getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one player.
        if (instance == null) {
            instance = new GlobalAudioPlayer();
        }
        return instance;
    }

    /**
     * clear old audio data
     */
    public void clearCurrentAudio() {
        // After this, togglePlayback has no url to load unless the player is already playing or
        // paused.
        currentAudio = null;
    }

    /**
     * destroy
     */
    public void destroy() {
    }

    /**
     * getApiContext
     *
     * @return
     */
    public ApiContext getApiContext() {
        return apiContext;
    }

    /**
     * get mediaPlayer buffer percent
     *
     * @return
     */
    public int getBufferPercent() {
        return bufferPercent;
    }

    /**
     * getCurrentAudio
     *
     * @return
     */
    public AudioDetail getCurrentAudio() {
        if (null == currentAudio) {
            // The created object is stored, so callers filling it in are filling currentAudio
            // itself.
            currentAudio = new AudioDetail();
        }
        return currentAudio;
    }

    /**
     * getDuration
     *
     * @return
     */
    public int getDuration() {
        int duration = 0;
        try {
            // In milliseconds; 0 if the player is in a state where the call throws.
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return duration;
    }

    /**
     * get current position
     *
     * @return
     */
    public int getCurrentPosition() {
        int currentPosition = 0;
        try {
            currentPosition = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return currentPosition;
    }

    /**
     * getSeekPosition
     *
     * @return
     */
    public int getSeekPosition() {
        return seekPosition;
    }

    /**
     * return true if playing is paused
     *
     * @return
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * return true if playing
     *
     * @return
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            // Reports false, not an exception, when the player rejects the call.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                isPlaying = true;
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return isPlaying;
    }

    /**
     * restart audio
     */
    public void restart() {
        try {
            // stopPlayback clears paused and resets the player, so togglePlayback takes the
            // loading branch and starts the current url from the beginning.
            stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        togglePlayback();
    }

    /**
     * pause audio
     */
    public void pause() {
        try {
            mediaPlayer.pause();
            paused = true;
            sendEvent("onBackgroundAudioPause", new JSONObject());
            cancelProgressTimer();
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    /**
     * toggle playback
     */
    public void togglePlayback() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            // Branch order matters: playing pauses, paused resumes, and only an idle player loads
            // currentAudio.url.
            if (isPlaying()) {
                pause();
            } else if (paused) {
                mediaPlayer.start();
                paused = false;
                sendEvent("onBackgroundAudioPlay", new JSONObject());
                startProgressTimer();
            } else if (currentAudio != null && null != currentAudio.url) {
                // setDataSource needs the player in its idle state, which reset and stopPlayback
                // provide; otherwise the exception is logged below.
                mediaPlayer.setDataSource(currentAudio.url);
                mediaPlayer.prepareAsync();
                bufferPercent = 0;
                sendEvent("onBackgroundAudioWaiting", new JSONObject());
            }

        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Percent of the stream buffered so far, from 0 to 100.
        this.bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        sendEvent("onBackgroundAudioEnded", new JSONObject());
        cancelProgressTimer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String errorType = "UNKNOWN_ERROR";
        // Any what other than MEDIA_ERROR_UNKNOWN is labelled SERVER_DIED.
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            errorType = "UNKNOWN_ERROR";
        } else {
            errorType = "SERVER_DIED";
        }
        errorType += "\t";
        // The extra values are MediaPlayer's unsupported, malformed, IO and timed-out codes; for
        // example what 100 with extra -1004 gives "SERVER_DIED\tIO_ERROR".
        switch (extra) {
            case -1010:
                errorType += "ERROR_UNSUPPORTED";
                break;
            case -1007:
                errorType += "ERROR_MALFORMED";
                break;
            case -1004:
                errorType += "IO_ERROR";
                break;
            case -110:
                errorType += "TIMED_OUT_ERROR";
                break;
            default:
                // Unmatched codes keep their raw numbers, e.g. "UNKNOWN_ERROR\terror code , what
                // is : 1   extra is :-5".
                errorType += "error code , what is : " + what + "   extra is :" + extra;
                break;
        }
        sendErrorEvent(errorType);
        cancelProgressTimer();
        // Returning false makes MediaPlayer also call onCompletion, so an ended event follows the
        // error event.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            if (!isPlaying()) {
                // Events go out in the order canPlay then play, before the timer starts.
                sendEvent("onBackgroundAudioCanPlay", new JSONObject());
                mediaPlayer.start();
                sendEvent("onBackgroundAudioPlay", new JSONObject());
                startProgressTimer();
                // With the default seekPosition of 0 this seeks to the start; onSeekComplete then
                // sends the seeked event.
                mediaPlayer.seekTo(seekPosition);
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("GlobalAudioPlayer", "onPrepared Error : " + e.getMessage());
            cancelProgressTimer();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Fires after both the seek in onPrepared and calls to seekTo.
        sendEvent("onBackgroundAudioSeeked", new JSONObject());
    }

    /**
     * play new audio
     *
     * @param newAudio
     */
    public void playAudio(AudioDetail newAudio) {
        try {
            // A different audio (by AudioDetail.equals) while playing or paused is stopped first;
            // an idle player is reset; the same audio while active is left alone, so the toggle
            // below pauses or resumes it.
            if ((isPaused() || isPlaying()) && (this.currentAudio == null || !this.currentAudio.equals(newAudio))) {
                stopPlayback();
            } else if (!isPaused() && !isPlaying()) {
                reset();
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("GlobalAudioPlayer", "play new audio , stop error : " + e.getMessage());
        }
        // Stored even when stopping failed, so togglePlayback sees the new url.
        this.currentAudio = newAudio;
        this.togglePlayback();
    }

    /**
     * reset
     */
    public void reset() {
        try {
            cancelProgressTimer();
            // Returns the player to idle so a new data source can be set.
            this.mediaPlayer.reset();
            bufferPercent = 0;
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    /**
     * seek to position in seconds
     *
     * @param position
     */
    public void seekTo(int position) {
        try {
            // Converts seconds to milliseconds, e.g. 12 becomes 12000.
            mediaPlayer.seekTo(position * 1000);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    /**
     * send error event
     *
     * @param type
     */
    public void sendErrorEvent(String type) {
        if (this.apiContext == null) {
            return;
        }
        JSONObject bridgeData = new JSONObject();
        // Sent as {"data":{"error":type}} under the onBackgroundAudioError event.
        bridgeData.put("error", type);
        JSONObject broadcastMessage = new JSONObject();
        broadcastMessage.put("data", bridgeData);
        this.apiContext.sendEvent("onBackgroundAudioError", broadcastMessage, null);
    }

    /**
     * send common event
     *
     * @param event
     * @param data
     */
    public void sendEvent(String event, JSONObject data) {
        if (this.apiContext == null) {
            return;
        }
        JSONObject broadcastMessage = new JSONObject();
        // The payload is always wrapped under a "data" key.
        broadcastMessage.put("data", data);
        this.apiContext.sendEvent(event, broadcastMessage, null);
    }

    /**
     * set apiContext
     *
     * @param apiContext
     */
    public void setApiContext(ApiContext apiContext) {
        this.apiContext = apiContext;
    }

    /**
     * set seek position
     *
     * @param position
     */
    public void setSeekPosition(int position) {
        this.seekPosition = position;
    }

    /**
     * start progress timer
     */
    public void startProgressTimer() {

        if (progressTimer != null) {
            // Cancelling first keeps repeated starts from running two timers at once.
            progressTimer.cancel();
        }
        progressTimer = new Timer();

        try {
            TimerTask progressTask = new TimerTask() {
                @Override
                public void run() {

                    if (mediaPlayer == null) {
                        return;
                    }
                    try {
                        int currentTime = mediaPlayer.getCurrentPosition();
                        int duration = mediaPlayer.getDuration();
                        JSONObject bridgeData = new JSONObject();
                        // Integer division truncates, so 65400 ms is reported as 65.
                        bridgeData.put("currentTime", currentTime == 0 ? 0 : currentTime / 1000);
                        bridgeData.put("duration", duration == 0 ? 0 : duration / 1000);
                        sendEvent("onBackgroundAudioTimeUpdate", bridgeData);
                    } catch (Exception e) {
                        RVLogger.w(Log.getStackTraceString(e));
                    }
                }
            };
            // Runs at once and then every 1000 ms on the Timer's own background thread, not the
            // thread that called start.
            progressTimer.schedule(progressTask, 0, 1000);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e("GlobalAudioPlayer", "start timer error : " + e.getMessage());
        }
    }

    /**
     * stop audio
     */
    public void stopPlayback() {
        try {
            this.mediaPlayer.stop();
            // The stop event is skipped if stop throws, but paused is still cleared and the player
            // still reset.
            sendEvent("onBackgroundAudioStop", new JSONObject());
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        paused = false;
        reset();
    }

    /**
     * cancel progress timer
     */
    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
}
