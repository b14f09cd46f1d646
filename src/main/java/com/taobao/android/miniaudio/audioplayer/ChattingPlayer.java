/*
 * Wraps one MediaPlayer for the bridge: prepare loads a path asynchronously and starts playback
 * once it is ready. pause and play act on the current player, stop frees it and release frees it
 * without touching state. The bridge reads the public state and path fields to choose between
 * resuming and preparing again. state becomes PLAYING in play, PAUSE in pause, and END on
 * completion, stop or a failed prepare.
 */
package com.taobao.android.miniaudio.audioplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

public class ChattingPlayer{
    public static final int IDLE = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;
    public static final int END = 3;
    private Context context;
    private final IPlayerListener playerListener;
    public MediaPlayer mediaPlayer ;
    public int state = IDLE;
    public OnCompletedListener completedListener;
    public String path;
    public interface OnCompletedListener{
        void onCompleted();
    }


    public ChattingPlayer(Context context, IPlayerListener playerListener){
        this.context=context;
        this.playerListener = playerListener;
    }

    public void pause(){
        if(mediaPlayer != null){
            mediaPlayer.pause();
            state = PAUSE;
        }
    }

    public void play(){
        if(mediaPlayer != null){
            mediaPlayer.start();
            state = PLAYING;
            if(playerListener != null){
                // Duration is reported in whole seconds rounded up, e.g. 2500 ms gives ceil(2.5) =
                // 3.
                playerListener.onPlay((int)Math.ceil(mediaPlayer.getDuration()/1000.0));
            }
        }
    }

    public void prepare(String path){
        // path is recorded even when it is empty, and in that case nothing is prepared.
        this.path=path;
        if(!TextUtils.isEmpty(path)) {
            try{
                if(mediaPlayer == null){
                    mediaPlayer = new MediaPlayer();
                }
                // reset lets an existing player be reused for a new source, whatever it was doing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts as soon as preparation ends; completion then sets END
                        // before calling completedListener.
                        play();
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    state = END;
                                    if (completedListener != null) {
                                        completedListener.onCompleted();
                                    }
                                }
                            });
                        }
                    }
                });

                if (mediaPlayer != null) {
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                // A failed setDataSource or prepare throws away the player, so the next prepare
                // builds a new one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                state = END;
                e.printStackTrace();
            }
        }
    }

    /**
     * Catches and prints errors from the player; a released player still needs prepare before it
     * can play.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCompletedListener(OnCompletedListener listener) {
        this.completedListener = listener;
    }

    public void stop(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
            state = END;
        }
    }

}
