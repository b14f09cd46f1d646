/*
 * Checks that PoiSearchUtils answers its listener when the map service gives no result: a keyword
 * search answers once with an empty page, and a detail lookup for one tip answers within five
 * seconds.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchUtilsTest {

    @Test
    public void withoutAMapServerTheSearchAnswersAnEmptyPage() {
        PoiSearchUtils.PoiSearchRequest request = new PoiSearchUtils.PoiSearchRequest();
        request.setKeyword("cafe");
        request.setCity("x");
        request.setPageSize(10);
        List<List<PoiItem>> answers = new ArrayList<>();
        // Each answer appends its result list, so the count shows how many times the listener was
        // called.
        PoiSearchUtils.searchPoi(RuntimeEnvironment.getApplication(), request, (result, pageCount) -> answers.add(result));
        // Runs posted main-thread work, so an answer posted there is counted before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }

    @Test
    public void aFailedDetailLookupStillAnswersTheListener() throws InterruptedException {
        Tip tip = new Tip();
        tip.setID("B0FFG0");
        tip.setPostion(new LatLonPoint(30.27, 120.15));
        List<Tip> tips = new ArrayList<>();
        tips.add(tip);
        // The latch is released by the listener on whatever thread answers; await gives up after 5
        // s and returns false, failing the test.
        CountDownLatch answered = new CountDownLatch(1);
        PoiSearchUtils.searchPoiDetails(RuntimeEnvironment.getApplication(), tips, (result, pageCount) -> answered.countDown());
        assertTrue(answered.await(5, TimeUnit.SECONDS));
    }
}
