/*
 * Wraps the CompositingPlayer with playback and time calls in seconds or milliseconds; until
 * setPlayer is called, controls do nothing and queries return 0 or false.
 */
package com.taobao.taopai.business.edit;

public class Timeline

{

    private CompositingPlayer player;

    // region Accessors

    void setPlayer(CompositingPlayer newPlayer)
    {
        player = newPlayer;
    }

    // endregion

    // region Playback Controls

    public void seekTo(float time)
    {
        // Seconds are rounded to the nearest millisecond, so 1.5 s seeks to 1500.
        final int timeMillis = Math.round(time * 1000);
        seekToMillis(timeMillis);
    }

    public void seekToMillis(int timeMillis)
    {
        if (player != null) {
            player.seekTo(timeMillis);
        }
    }

    public void setLoop(boolean loop)
    {
        if (player != null) {
            player.getVideoPlayer().setLoop(loop);
        }
    }

    public void play()
    {
        if (player != null) {
            player.play();
        }
    }

    public void pause()
    {
        if (player != null) {
            player.pause();
        }
    }

    // endregion

    // region Time

    public float getDuration()
    {
        // Milliseconds from the video player divided by 1000, so 2500 becomes 2.5f.
        return getDurationMillis() / 1000.f;
    }

    public int getDurationMillis()
    {
        return player == null ? 0 : player.getVideoPlayer().getDuration();
    }

    public float getCurrentTime()
    {
        return getCurrentTimeMillis() / 1000.f;
    }

    public int getCurrentTimeMillis()
    {
        // Read from the same video player as the duration, so both share one time base.
        return player == null ? 0 : player.getVideoPlayer().getCurrentPosition();
    }

    // endregion

    public boolean isPlaying()
    {
        return player == null ? false : player.getVideoPlayer().isPlaying();
    }

}
