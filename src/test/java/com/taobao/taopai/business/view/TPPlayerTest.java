/*
 * Robolectric tests for TPPlayer. The playing helper builds the player from an empty attribute set
 * and gives its shadow VideoView a 10000 ms duration. It then calls the prepared, start and
 * first-frame callbacks directly, with a null MediaPlayer. One test pauses and checks which
 * resource the play button's drawable came from. The other pauses and resumes twice and expects
 * the video to be playing after each resume.
 */
package com.taobao.taopai.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.VideoView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's preview player: its play button and its pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class TPPlayerTest {

    /** A prepared player that plays and has drawn its first frame. */
    private static TPPlayer playing() {
        TPPlayer player = new TPPlayer(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // The shadow VideoView reports a 10000 ms length, so no real media is needed.
        shadowOf((VideoView) player.findViewById(R.id.tp_player)).setDuration(10000);
        player.setVideoPath("/sdcard/clip.mp4");
        player.onPrepared(null);
        player.start();
        // The first-frame callback is sent after start, as a real player would send it.
        player.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        return player;
    }

    @Test
    public void aPausedPlayerShowsThePlayIcon() {
        TPPlayer player = playing();

        player.pause();

        ImageView play = player.findViewById(R.id.play);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icon is
        // compared by resource rather than by pixels.
        assertEquals(R.drawable.taopai_td_icon_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPlayerPausedAndResumedTwicePlaysAgain() {
        TPPlayer player = playing();
        VideoView video = player.findViewById(R.id.tp_player);

        player.pause();
        player.resume();
        // Checked after the first cycle too, so a failure shows which cycle lost playback.
        assertTrue(video.isPlaying());
        player.pause();
        player.resume();

        assertTrue(video.isPlaying());
    }
}
