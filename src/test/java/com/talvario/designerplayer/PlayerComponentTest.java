/*
 * Drives the player component through CCBusinessHelper under Robolectric: a shadowed network type,
 * a player view, then video or live data, after which the main looper is idled and the controls'
 * text and visibility are read. Tests call the static helpers in order, createPlayerView before
 * updatePlayerInformation, and releaseLayout after each test that made a view. On Wi-Fi a video
 * plays at once; on mobile data rl_confirm shows first and the video plays once it is clicked.
 */
package com.talvario.designerplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvario.android.designerbusiness.entry.LiveEntryData;
import com.talvario.android.designerbusiness.entry.PlayerEntryData;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * The "player" component as the designer screens call it through CCBusinessHelper: it makes the
 * player view, plays the video it is given and reports its length and position in the controls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerComponentTest {

    private Application app;
    /**
     * Player view of the current test; it stays null in a test that never creates one, and
     * tearDown keys off it.
     */
    private ViewGroup player;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        // no earlier confirmation of mobile data
        KV.getInstance("talvario_core").putLong("network_confirm", 0);
    }

    @After
    public void tearDown() {
        // Releases the helper's layout only when this test created a player view.
        if (player != null) {
            CCBusinessHelper.releaseLayout();
        }
    }

    private void onNetwork(int type) {
        // A connected, available network of the given ConnectivityManager type with subtype 0, set
        // as the active network for any code that asks ConnectivityManager.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private void play(String url, String seconds) {
        // Called with 1 here for the video tests and with 0 in the live test; the third argument
        // is false in both.
        player = (ViewGroup) CCBusinessHelper.createPlayerView(app, 1, false);
        assertNotNull(player);
        PlayerEntryData video = new PlayerEntryData();
        // the fields as the course screen fills them: the link, its length, its name
        video.title = url;
        // The length goes in as a seconds string: "90" is later shown as "01:30".
        video.videoUrl = seconds;
        video.coverUrl = "Lesson 1";
        CCBusinessHelper.updatePlayerInformation(video);
    }

    /**
     * True when view and each parent up to, but not including, root are VISIBLE; view must be root
     * or lie under root, and a null view throws NullPointerException.
     */
    private static boolean shownIn(View root, View view) {
        for (View v = view; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static TextView textView(View view, String text) {
        // contentEquals compares character content, so a styled CharSequence matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first search in child order; the first matching TextView wins, and null means no
        // view at or under this one shows the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void onWifiTheVideoPlaysAndTheControlsShowItsLengthAndPosition() {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        play("https://video.example/lesson1.mp4", "90");
        shadowOf(Looper.getMainLooper()).idle();

        // 90 seconds in mm:ss is "01:30".
        assertTrue(shownIn(player, textView(player, "01:30")));
        assertFalse(CCBusinessHelper.isFullscreen(app));
        // Moves the paused main looper's clock 3000 ms ahead, so the position reads 3 seconds,
        // "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(shownIn(player, textView(player, "00:03")));
    }

    @Test
    public void onMobileDataThePlayerAsksFirstAndPlaysOnceConfirmed() {
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        play("https://video.example/lesson1.mp4", "90");
        shadowOf(Looper.getMainLooper()).idle();

        View confirm = player.findViewById(R.id.rl_confirm);
        assertTrue(shownIn(player, confirm));
        // While the confirm layer is up, no view shows the length yet.
        assertNull(textView(player, "01:30"));

        // Clicking the confirm layer is the confirmation; after idling, the length appears.
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownIn(player, textView(player, "01:30")));
    }

    @Test
    public void aResumedLivePlayerAsksFirstWhenTheNetworkTurnsToMobileData() {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        player = (ViewGroup) CCBusinessHelper.createPlayerView(app, 0, false);
        LiveEntryData live = new LiveEntryData();
        // the fields as the live screen fills them: room status "1" (on air) and the stream link
        live.liveId = "1";
        live.anchorName = "https://live.example/room1.flv";
        live.startTime = System.currentTimeMillis() - 5000;
        CCBusinessHelper.updatePlayerInformation(live);
        // Marks the hosting fragment as resumed; the test sets it back to paused at its end.
        CCBusinessHelper.setFragmentPaused(false);
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = player.findViewById(R.id.rl_confirm);
        assertFalse(shownIn(player, confirm));

        onNetwork(ConnectivityManager.TYPE_MOBILE);
        // The connectivity broadcast makes registered receivers re-read the active network, which
        // is now mobile data.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownIn(player, confirm));
        CCBusinessHelper.setFragmentPaused(true);
    }

    @Test
    public void aSecondVideoReplacesThePlayerInsteadOfPlayingBesideIt() {
        onNetwork(ConnectivityManager.TYPE_WIFI);
        play("https://video.example/lesson1.mp4", "90");
        shadowOf(Looper.getMainLooper()).idle();
        // Child count after the first video; the same count after the second shows the new video
        // replaced the old view instead of adding one.
        int views = player.getChildCount();

        PlayerEntryData next = new PlayerEntryData();
        next.title = "https://video.example/lesson2.mp4";
        next.videoUrl = "60";
        next.coverUrl = "Lesson 2";
        CCBusinessHelper.updatePlayerInformation(next);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(views, player.getChildCount());
        // The second video's "60" seconds shows as "01:00".
        assertTrue(shownIn(player, textView(player, "01:00")));
    }
}
