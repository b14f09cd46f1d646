/*
 * Checks how LightVideo cards share one video view on a screen. A card's children are its poster
 * plus, while it plays, the video view. When a second card plays, it takes the video view from the
 * first card. The first card must then drop back to a single child, show its poster again and
 * report that it is not playing. A second test calls play(false, true) and reads the view's
 * private muted field, which must be false.
 */
package com.taobao.android.cmykit.lightvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoView;
import com.taobao.tao.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LightVideoTest {

    @Test
    public void theScreensOnePlayerMovesToTheCardThatPlaysLastAndTheOtherShowsItsPosterAgain() {
        Globals.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LightVideo first = new LightVideo(activity);
        LightVideo second = new LightVideo(activity);
        // This card never gets a video path, so playing it must not add a video view.
        LightVideo noVideo = new LightVideo(activity);
        first.setVideoPath("https://example.invalid/first.mp4");
        second.setVideoPath("https://example.invalid/second.mp4");

        // A card without a video keeps only its poster.
        noVideo.play();
        assertEquals(1, noVideo.getChildCount());

        first.play();
        // Two children: the poster, and the video view placed beneath it.
        assertEquals(2, first.getChildCount());
        second.play();

        // The one video view of this screen now sits beneath the second card's poster.
        assertEquals(1, first.getChildCount());
        assertEquals(2, second.getChildCount());
        assertEquals(View.VISIBLE, first.getPosterImg().getVisibility());
        assertFalse(first.isPlaying());
    }

    @Test
    public void aCardPlayedWithSoundOnItsFirstPlayIsNotMuted() {
        Globals.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LightVideo card = new LightVideo(activity);
        card.setVideoPath("https://example.invalid/first.mp4");

        // With these arguments the video view must end up as child 0 and unmuted.
        card.play(false, true);

        // The video view sits beneath the poster and plays with sound.
        TaoLiveVideoView video = (TaoLiveVideoView) card.getChildAt(0);
        assertFalse(ReflectionHelpers.<Boolean>getField(video, "muted"));
    }
}
