/*
 * Checks that StationLettersActivity, opened through its link, lists the letters from the
 * gateway's message list answer with an unread dot only on the unread letter. After the clock
 * moves on 300 ms, the shown letters are sent to the read-status API together and the dot goes.
 * The list, read-status and count APIs each get an answer file before the screen opens. Rows are
 * found by their type line after a forced measure and layout.
 */
package com.talvario.designermsgcenter.stationletters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermsgcenter.R;
import com.talvario.test.MainLooperWait;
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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The station letters screen lists the gateway's letters and marks the shown unread ones read in one batch. */
@RunWith(RobolectricTestRunner.class)
public class StationLettersActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Wraps the given data in a success envelope and writes it to a file named after the API at
     * version 1.0.
     */
    private void answer(String api, String data) throws IOException {
        Files.write(new File(answers.getRoot(), api + "_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * RecyclerView only has child views after it has been measured and laid out, so each lookup
     * forces a 1080 by 1920 exact pass first. Only rows inside that area are searched, and a
     * missing title fails the test.
     */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // letters without a sender tag show "【sender】title" in the type line
            TextView typeView = list.getChildAt(i).findViewById(R.id.tv_msg_type);
            if (typeView != null && typeView.getText().toString().equals("【Studio】" + title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void shownUnreadLettersAreMarkedReadAndLoseTheirDot() throws Exception {
        // Welcome has readStatus 1 and Tips has readStatus 2; the assertions below show that 1
        // gets the unread dot and 2 does not.
        answer("mtop.valrinor.appportal.message.list", "{\"list\":["
                + "{\"id\":\"l1\",\"senderName\":\"Studio\",\"title\":\"Welcome\",\"message\":\"Hello\",\"readStatus\":1},"
                + "{\"id\":\"l2\",\"senderName\":\"Studio\",\"title\":\"Tips\",\"message\":\"Read me\",\"readStatus\":2}],"
                + "\"pagingData\":{\"limit\":20,\"offset\":0,\"total\":2}}");
        // The read-status call gets an empty success answer, and the unread count is answered as
        // zero.
        answer("mtop.valrinor.appportal.message.updatereadstatus", "{}");
        answer("mtop.valrinor.appportal.message.count", "{\"count\":0}");
        Application app = RuntimeEnvironment.getApplication();
        Nav.from(app).toUri("talvario://m.talvario.com/stationLetters");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StationLettersActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<StationLettersActivity> controller = Robolectric.buildActivity(StationLettersActivity.class, intent).setup();
        StationLettersActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test runs the main looper until both letters are
        // in the adapter.
        MainLooperWait.idleUntil(3000, () -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, "Welcome").findViewById(R.id.v_tip).getVisibility());
        assertEquals(View.GONE, row(list, "Tips").findViewById(R.id.v_tip).getVisibility());

        // the shown letters wait 300 ms, then go to the gateway together
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The dot is cleared only after the read-status call comes back, so the test polls for it.
        MainLooperWait.idleUntil(3000, () -> row(list, "Welcome").findViewById(R.id.v_tip).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, "Welcome").findViewById(R.id.v_tip).getVisibility());
        // Full teardown so pending timers and requests do not outlive the test.
        controller.pause().stop().destroy();
    }
}
