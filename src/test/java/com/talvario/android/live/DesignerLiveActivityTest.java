/*
 * These Robolectric tests cover the routes into the live room and the room's date label. setUp
 * resets the Jumper singleton and writes gateway answer files for the live detail and the
 * recommendation list into a temporary folder, then points the system property at that folder. One
 * test follows the card event through Jumper to the started intent, builds the room from it and
 * waits for the title from the detail answer. Another fixes the default time zone so a start two
 * hours later falls on a known local day. The last opens the live link through Nav.
 */
package com.talvario.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.android.live.entry.DesignerLiveRecommendEntry;
import com.talvario.android.live.fragment.DesignerLiveMainFragment;
import com.talvario.android.live.fragment.DesignerLivePlayerFragment;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;
import com.talvario.test.StartedScreens;
import com.taobao.android.nav.Nav;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * A live card's event (type 2006) opens the live room of its id, which shows the room's title
 * from the gateway under its player; the room's own "more lives" link opens the live room again.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerLiveActivityTest {

    /**
     * A new folder for each test holds that test's gateway answer files and is deleted afterwards.
     */
    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Jumper keeps the application of its first use; each test runs in a new one.
        Field jumper = Jumper.class.getDeclaredField("instance");
        jumper.setAccessible(true);
        // The field is static, so the receiver is null; the next getInstance cannot hand back an
        // instance tied to an earlier test's application.
        jumper.set(null, null);
        // The property is set before any gateway call, and each answer file's name joins the API
        // name and its version.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        // The detail answer's id 41 matches the id the first test opens, and its title is the text
        // that test waits for.
        String detail = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"id\":41,\"title\":\"Loft makeover live\","
                + "\"roomStatus\":\"1\",\"viewCount\":12}}";
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.live.detail_1.0.json").toPath(),
                detail.getBytes(StandardCharsets.UTF_8));
        // A failed recommendation list would put the room's header back to its placeholder.
        String recommend = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"title\":\"More\",\"data\":[]}}";
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.live.recommend_1.0.json").toPath(),
                recommend.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later tests from reading a folder that JUnit removes after
        // this test.
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theLiveCardOpensTheRoomOfItsIdWithItsTitle() throws Exception {
        Bundle event = new Bundle();
        event.putString("eventParamsId", "41");
        // Event type "2006" with the id under "eventParamsId" is the live card's event.
        Jumper.getInstance().jump("2006", event);
        Intent intent = StartedScreens.next(DesignerLiveActivity.class);
        assertNotNull(intent);
        assertEquals(DesignerLiveActivity.class.getName(), intent.getComponent().getClassName());
        // On this route the id travels as a query parameter of the intent's data, not as an extra.
        assertEquals("41", intent.getData().getQueryParameter("liveId"));

        ActivityController<DesignerLiveActivity> controller =
                Robolectric.buildActivity(DesignerLiveActivity.class, intent).setup();
        DesignerLiveActivity live = controller.get();
        // The player and detail fragments sit in the child fragment manager of the screen's first
        // fragment.
        FragmentManager room = live.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        assertNotNull(room.findFragmentByTag(DesignerLivePlayerFragment.TAG));
        View detail = room.findFragmentByTag("DesignerLiveDetailFrag").requireView();
        // The detail loads after the screen is set up, so the test idles for up to a 3000 bound
        // until the title appears; the next assert gives a readable failure if it never does.
        MainLooperWait.idleUntil(3000, () ->
                "Loft makeover live".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        assertEquals("Loft makeover live", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theRecentTitleCountsDaysInTheLocalZone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignerLiveActivity.class);
        intent.putExtra("liveId", "41");
        ActivityController<DesignerLiveActivity> controller =
                Robolectric.buildActivity(DesignerLiveActivity.class, intent).setup();
        DesignerLiveMainFragment main = (DesignerLiveMainFragment)
                controller.get().getSupportFragmentManager().getFragments().get(0);
        long hour = 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        // utcTime is the time of day in UTC. For example, at 15:00 UTC (ahead) the offset is 25h −
        // 15h = 10h, so local time is 01:00 and a start at 03:00 is the same day. At 05:00 UTC the
        // offset is −6h, so local time is 23:00 and a start at 01:00 is the next day.
        long utcTime = now % (24 * hour);
        // The zone puts local time at 01:00 of the day after the UTC date, or at 23:00 of the day
        // before it; a live two hours on is today or tomorrow there.
        boolean ahead = utcTime >= 12 * hour;
        TimeZone zone = TimeZone.getDefault();
        // Offsets stay between −13h and +13h, about 46,800,000 ms at most, so the cast to int does
        // not overflow.
        TimeZone.setDefault(new SimpleTimeZone((int) (ahead ? 25 * hour - utcTime : -(utcTime + hour)), "local"));
        try {
            DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean live =
                    new DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean();
            // The start time is two hours after the same now the zone was built from, so the label
            // depends only on the day boundary set above.
            live.startTime = now + 2 * hour;
            assertEquals("Coming up " + (ahead ? "今日" : "明日"), main.getRecentTitle(live));
        } finally {
            // Restoring the zone in finally keeps a failed assert from leaving the fixed zone for
            // later tests.
            TimeZone.setDefault(zone);
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void theRoomsRecommendationLinkOpensTheLiveRoom() {
        // A plain FragmentActivity is the screen the link is opened from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("liveId", "42");
        // The live id goes in the extras, not in the link.
        Nav.from(host).withExtras(extras).toUri("appscheme://m.app.example/live");
        Intent intent = StartedScreens.next(DesignerLiveActivity.class);
        assertNotNull(intent);
        assertEquals(DesignerLiveActivity.class.getName(), intent.getComponent().getClassName());
        // On this route the id arrives as a string extra, unlike the query parameter of the card
        // route.
        assertEquals("42", intent.getStringExtra("liveId"));
    }
}
