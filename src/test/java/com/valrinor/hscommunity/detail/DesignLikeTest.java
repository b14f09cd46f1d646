/*
 * A Robolectric test that drives RealTopicDetailActivity against JSON answer files. The files are
 * written to a temporary folder, named after the design get and like click requests, and the
 * folder is given through the mtopsdk.answers.dir system property. The test collects
 * HSLikeStatusEvent from HSBus, loads the page, taps like twice, and checks the count label and
 * the events after each tap. tearDown clears the property so later tests do not read this folder.
 */
package com.valrinor.hscommunity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.HSLikeStatusEvent;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.test.MainLooperWait;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** A like on a design's detail page toggles its state and count and sends the like request. */
@RunWith(RobolectricTestRunner.class)
public class DesignLikeTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void aLikeTogglesTheCountAndTheAnsweredRequestIsTold() throws Exception {
        File dir = answers.getRoot();
        // The design starts with liked false and likeCount 3, so the label first reads "3".
        Files.write(new File(dir, "mtop.valrinor.mobile.app.design.get_1.0.json").toPath(),
                "{\"data\":{\"id\":\"d5\",\"liked\":false,\"likeCount\":3}}".getBytes(StandardCharsets.UTF_8));
        // The like answer holds only an empty data object, which is enough for the tap to count as
        // answered.
        Files.write(new File(dir, "mtop.valrinor.mobile.app.like.click_1.0.json").toPath(),
                "{\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so the design request made during setup can find its
        // answer file.
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityHelper.init(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        // Events are kept in arrival order; the test reads the first and second by index.
        List<HSLikeStatusEvent> sent = new CopyOnWriteArrayList<>();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        HSBus.observe(HSLikeStatusEvent.class, scope, event -> {
            sent.add(event);
            return Unit.INSTANCE;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTopicDetailActivity.class)
                .putExtra("designId", "d5").putExtra("bizType", 4)
                .putExtra("myBrowserUrl", "https://www.community.example/design/detail?id=d5");
        ActivityController<RealTopicDetailActivity> controller = Robolectric.buildActivity(RealTopicDetailActivity.class, intent).setup();
        RealTopicDetailActivity page = controller.get();
        // Polls the looper for up to 3000 ms until the loaded likeCount reaches the label.
        MainLooperWait.idleUntil(3000, () -> "3".contentEquals(page.getBinding().tvLike.getText()));
        assertEquals("3", page.getBinding().tvLike.getText().toString());

        // First tap: the count goes from 3 to 4, and one event is expected for d5 with liked true.
        page.getBinding().llLike.performClick();
        MainLooperWait.idleUntil(3000, () -> !sent.isEmpty());
        assertEquals("4", page.getBinding().tvLike.getText().toString());
        assertEquals(1, sent.size());
        assertEquals("d5", sent.get(0).getId());
        assertTrue(sent.get(0).getLiked());

        // a second tap after the click throttle takes the like back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        page.getBinding().llLike.performClick();
        // Waits for the second event; the count returns to 3 and the event has liked false.
        MainLooperWait.idleUntil(3000, () -> sent.size() == 2);
        assertEquals("3", page.getBinding().tvLike.getText().toString());
        assertEquals(false, sent.get(1).getLiked());
        // leaving takes the page's bridge actions away again
        controller.pause().stop().destroy();
        // and the test's collector leaves the bus, on the main thread
        CoroutineScopeKt.cancel(scope, null);
        // Drains the looper so work posted by destroy and by the scope cancel runs before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
