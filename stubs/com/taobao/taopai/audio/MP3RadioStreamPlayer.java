package com.taobao.taopai.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stand-in for the video engine's streamed MP3 player with playback speed: plays the file or url
 * with the platform MediaPlayer at the given speed.
 */
public class MP3RadioStreamPlayer {
    private final float speed;
    private String url;
    private MediaPlayer player;

    public MP3RadioStreamPlayer(float speed) {
        this.speed = speed;
    }

    public void setUrlString(String url) {
        this.url = url;
    }

    public void play() throws IOException {
        if (url == null) {
            throw new IOException("no url");
        }
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        player.setDataSource(url);
        player.prepare();
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        player.start();
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
