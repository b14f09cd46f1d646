/*
 * Follows a video link from a bare activity through the browser's route interception to the player
 * screen. The player is then started with the very intent the interception sent and checked for
 * one view in its video container and the link's title in its action bar. A second test starts the
 * player with no URL and expects it to finish. tearDown closes whichever player screen a test
 * opened.
 */
package com.talvario.launcher.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerplayer.MediaPlayerActivity;
import com.talvario.designerplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A video link in the browser: its interception routes to the player screen, which plays the
 * link under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserVideoLinkTest {

    /**
     * Set by each test when it builds the player, so tearDown can close it; it stays null if the
     * test fails earlier.
     */
    private ActivityController<MediaPlayerActivity> screen;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Searches the view and its descendants depth-first for a TextView whose text equals the given
     * text, and returns false when nothing matches. contentEquals compares characters whatever the
     * CharSequence type, so a styled title still matches.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aVideoLinkOpensThePlayerScreenWithItsUrlAndTitle() {
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        // The player is expected to show the value of this link's title query parameter,
        // "Lighting", as its title.
        String url = "https://video.example/course/intro.mp4?title=Lighting";
        // The interception is expected to report the link as handled.
        assertTrue(new InitBrowser.BrowserFeatureImpl().routerIntercept(browser, url));

        Intent started = shadowOf(browser).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The full link, query included, travels unchanged under "video_url".
        assertEquals(url, started.getStringExtra("video_url"));

        screen = Robolectric.buildActivity(MediaPlayerActivity.class, started).setup();
        // Idled so work the player posts while starting runs before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayerActivity player = screen.get();
        FrameLayout video = player.findViewById(R.id.video_container);
        // Exactly one child, so the player adds its video view once.
        assertEquals(1, video.getChildCount());
        assertTrue(showsText(player.findViewById(R.id.action_bar), "Lighting"));
        assertFalse(player.isFinishing());
    }

    @Test
    public void aPlayerScreenWithoutUrlClosesOnThePlayerError() {
        // The intent has "is_local_video" set to false and no "video_url", so there is nothing to
        // play, and the player's error path finishes the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("is_local_video", false);
        screen = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }
}
