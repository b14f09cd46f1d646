/*
 * Runs PoiSearchUtils.searchPoi under Robolectric with no AMap server to answer, and checks that
 * the callback still fires exactly once, with an empty list of results.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchUtilsTest {

    @Test
    public void withoutAMapServerTheSearchAnswersAnEmptyPage() {
        PoiSearchUtils.PoiSearchRequest request = new PoiSearchUtils.PoiSearchRequest();
        request.setKeyword("cafe");
        request.setCity("x");
        request.setPageSize(10);
        // Collects each result list the callback gets, and ignores pageCount.
        List<List<PoiItem>> answers = new ArrayList<>();
        PoiSearchUtils.searchPoi(RuntimeEnvironment.getApplication(), request, (result, pageCount) -> answers.add(result));
        // Runs the work queued on the main looper, where the callback may be delivered, before the
        // assertions read answers.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }
}
