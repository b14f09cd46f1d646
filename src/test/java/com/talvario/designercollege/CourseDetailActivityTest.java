/*
 * A Robolectric test that follows the course route from a plain activity through NavUtils to
 * CourseDetailActivity. The screen is fed a course from a gateway answer file, and the test waits
 * until the player's login panel is visible. setUp points the answer property at a temporary
 * folder and sets a connected Wi-Fi network as active. tearDown ends the screen's lifecycle if the
 * test built one, then clears the property.
 */
package com.talvario.designercollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.NavUtils;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The course screen, opened by the course route as the college list and Jumper open it: it loads
 * the course and hands its first lesson to the player, which asks a guest to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Kept in a field so tearDown can end the screen even when an assert fails partway through the
     * test.
     */
    private ActivityController<CourseDetailActivity> screen;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        // The shadow connectivity manager reports this connected Wi-Fi network as active, so any
        // check of the active network sees a connected link.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        // Still null if the test failed before building the screen.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theCourseRouteOpensTheCourseAndItsFirstLessonAsksAGuestToLogIn() throws Exception {
        // Course c1 has one chapter holding one lesson whose video has a URL, so there is a first
        // lesson to hand to the player.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.college.cource.detail.get_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"id\":\"c1\",\"title\":\"Lighting\","
                        + "\"chapters\":[{\"id\":\"ch1\",\"chapterName\":\"Basics\",\"lessonLists\":[{\"id\":\"l1\","
                        + "\"lessonName\":\"Lesson one\",\"video\":{\"id\":\"v1\",\"videoName\":\"Lesson one\","
                        + "\"duration\":\"90\",\"videoUrl\":\"https://video.example/l1.mp4\"}}]}]}}")
                        .getBytes(StandardCharsets.UTF_8));
        // A plain started activity acts as the caller. Its shadow records the intent NavUtils
        // starts instead of launching anything.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // courseId c1 goes along with the route and matches the id in the answer file.
        NavUtils.navigate(list, "talvario://m.talvario.com/courseDetail", "courseId", "c1");
        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseDetailActivity.class.getName(), started.getComponent().getClassName());

        // The recorded intent starts the real screen, so the route's extras reach it as NavUtils
        // built them.
        screen = Robolectric.buildActivity(CourseDetailActivity.class, started).setup();
        View login = null;
        // Up to 100 rounds, each advancing the main looper's clock by 50 ms and sleeping 10 ms, so
        // that delayed tasks and background replies can land. The loop stops once the login view
        // is visible.
        for (int i = 0; i < 100 && (login == null || login.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // The confirm view's id comes from the player module's resources. Its parent is taken
            // as the login panel whose visibility is checked.
            View confirm = screen.get().findViewById(com.talvario.designerplayer.R.id.rl_login_confirm);
            login = confirm == null ? null : (View) confirm.getParent();
        }
        assertNotNull(login);
        assertEquals(View.VISIBLE, login.getVisibility());
    }
}
