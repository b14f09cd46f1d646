/*
 * Robolectric tests for TPPlayer2. The playing helper sets an active wifi network and builds the
 * player from an empty attribute set. It gives the shadow VideoView a 10000 ms duration, then
 * calls the prepared, start and first-frame callbacks in order before idling the main looper. One
 * test pauses and resumes twice and expects playback each time. The other stops the player, runs
 * one second of looper time, starts again, and expects the next main-looper task 200 ms ahead.
 */
package com.taobao.taopai.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.VideoView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The template page's player: pause and resume, and its progress polling. */
@RunWith(RobolectricTestRunner.class)
public class TPPlayer2Test {

    /** A prepared player on wifi that plays and has drawn its first frame. */
    private static TPPlayer2 playing() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected wifi network, so the player sees wifi when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TPPlayer2 player = new TPPlayer2(context, Robolectric.buildAttributeSet().build());
        // The shadow VideoView reports a 10000 ms length; no real media is decoded.
        shadowOf((VideoView) player.findViewById(R.id.tp_player)).setDuration(10000);
        player.setVideoPath("/sdcard/template.mp4");
        // The callbacks are invoked directly with a null MediaPlayer, in the order a real player
        // would send them.
        player.onPrepared(null);
        player.start();
        player.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Runs the tasks already due on the main looper, so the player starts each test in a
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void aPlayerPausedAndResumedTwicePlaysAgain() {
        TPPlayer2 player = playing();
        VideoView video = player.findViewById(R.id.tp_player);

        player.pause();
        player.resume();
        // Checked after the first cycle too, so a failure shows which cycle lost playback.
        assertTrue(video.isPlaying());
        player.pause();
        player.resume();

        assertTrue(video.isPlaying());
    }

    @Test
    public void aStoppedPlayerStartedAgainPollsItsProgress() {
        TPPlayer2 player = playing();
        player.stop();
        // Advances the looper clock by one second and runs every task due in it, so work queued
        // before the stop is spent before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        player.start();
        // Runs what start posted immediately; delayed tasks stay queued and are checked below.
        shadowOf(Looper.getMainLooper()).idle();

        // The progress is read again every 200 ms (the cover is hidden only after 500 ms).
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 200),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
