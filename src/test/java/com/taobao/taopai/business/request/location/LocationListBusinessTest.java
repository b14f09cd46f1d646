/*
 * Tests the location-list request against canned answers. Each test points the mtopsdk.answers.dir
 * system property at a temporary folder and runs LocationListBusiness.execute with a Recorder
 * listener. It then idles the main looper, so listener callbacks run before the asserts. The first
 * test writes a JSON file whose name is the API name and version; the second leaves the folder
 * empty. The property is cleared after each test.
 */
package com.taobao.taopai.business.request.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.taopai.business.request.base.MtopRequestListener;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

@RunWith(RobolectricTestRunner.class)
public class LocationListBusinessTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // System properties are JVM-wide, so leaving this set would point later tests at a folder
        // TemporaryFolder has already deleted.
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * Records every callback it gets, so tests can count successes and system failures separately.
     */
    private static class Recorder implements MtopRequestListener<LocationListModel> {
        final List<LocationListModel> models = new ArrayList<>();
        int systemFailures;

        @Override
        public void onSuccess(LocationListModel data) {
            models.add(data);
        }

        @Override
        public void onSystemFailure(MtopResponse response) {
            systemFailures++;
        }
    }

    @Test
    public void theNearbyPlacesOfTheAnswerReachTheListener() throws Exception {
        File dir = answers.newFolder();
        // The answer reports SUCCESS in ret, page 1 of maxPage 3, and one place named West Lake in
        // Hangzhou.
        Files.write(new File(dir, "mtop.gohigh.location.poiRecommend_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"pageNo\":1,\"maxPage\":3,"
                        + "\"model\":[{\"name\":\"West Lake\",\"cityName\":\"Hangzhou\"}]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        Recorder listener = new Recorder();

        new LocationListBusiness().execute(new LocationListParams("330100", 30.25, 120.15, "lake", 1, 10), listener);
        // The listener is checked only after this idle, so a callback posted to the main looper
        // has already run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.models.size());
        LocationListModel model = listener.models.get(0);
        // maxPage 3 and the first place's name both come straight from the JSON written above.
        assertEquals(3, model.maxPage);
        assertEquals("West Lake", model.model.get(0).name);
    }

    @Test
    public void withoutAnAnswerTheListenerHearsAFailureAndNoPlaces() {
        // Points at the empty root folder, so no answer file exists for the request.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        Recorder listener = new Recorder();

        new LocationListBusiness().execute(new LocationListParams("330100", 30.25, 120.15, "", 1, 10), listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, listener.models.size());
        // Exactly one system failure and no model: the missing answer reaches onSystemFailure, not
        // onSuccess.
        assertEquals(1, listener.systemFailures);
    }
}
