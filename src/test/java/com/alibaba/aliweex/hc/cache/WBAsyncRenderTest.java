/*
 * Drives WBAsyncRender's prefetch decisions against a config held in a map. setUp installs AliWeex
 * with a lookup over that map and turns async data on, and tearDown resets both so the next test
 * does not inherit them. The first test shows that a second decision for the same page is refused
 * while the first is still pending. The second shows that a failing prefetch reports its error
 * code and leaves the page free for a new SUPPORTED decision.
 */
package com.alibaba.aliweex.hc.cache;

import static org.junit.Assert.assertEquals;

import com.alibaba.aliweex.AliWeex;
import com.taobao.weaver.prefetch.PrefetchDataCallback;
import com.taobao.weaver.prefetch.PrefetchDataResponse;
import com.taobao.weaver.prefetch.PrefetchType;
import com.taobao.weaver.prefetch.WMLPrefetchDecision;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WBAsyncRenderTest {
    /**
     * The wh_pid query value p1 is what the decision reports as its external key.
     */
    private static final String PAGE = "https://pages.example/wow/a/act/page.html?wh_pid=p1";

    private final Map<String, String> config = new HashMap<>();

    @Before
    public void setUp() {
        AliWeex.getInstance().initWithConfig(RuntimeEnvironment.getApplication(),
                (group, key, defaultValue) -> config.getOrDefault(group + "/" + key, defaultValue));
        WXAsyncRender.getInstance().setAsyncDataEnabled(true);
    }

    @After
    public void tearDown() {
        AliWeex.getInstance().initWithConfig(null, null);
        WXAsyncRender.getInstance().setAsyncDataEnabled(false);
    }

    @Test
    public void withPreprefetchOnASecondPrefetchOfAPageIsRefusedWhileTheFirstIsInFlight() {
        // JUnit builds a new instance per test, so this setting lasts only for this test.
        config.put("weex_async/preprefetch_h5_enable", "true");
        WBAsyncRender render = new WBAsyncRender();

        WMLPrefetchDecision first = render.isSupported(PAGE, Collections.emptyMap());
        assertEquals(PrefetchType.SUPPORTED, first.status);
        assertEquals("p1", first.externalKey);
        // The first call left the page pending, so asking again for the same URL gives
        // NOT_SUPPORTED.
        assertEquals(PrefetchType.NOT_SUPPORTED, render.isSupported(PAGE, Collections.emptyMap()).status);
    }

    @Test
    public void aFailedPrefetchReportsItsErrorAndFreesThePage() {
        config.put("weex_async/preprefetch_h5_enable", "true");
        WBAsyncRender render = new WBAsyncRender();
        // Marks the page as pending before prefetchData runs.
        render.isSupported(PAGE, Collections.emptyMap());

        final String[] error = new String[1];
        Map<String, Object> params = new HashMap<>();
        params.put("userAgent", "test");
        // prefetchData returns the page URL it was given, and the callback fires before it
        // returns, since error is read right after.
        assertEquals(PAGE, render.prefetchData(PAGE, params, new PrefetchDataCallback() {
            @Override
            public void onComplete(PrefetchDataResponse response) {
                error[0] = "complete";
            }

            @Override
            public void onError(String code, String message) {
                error[0] = code;
            }
        }));
        // onError ran instead of onComplete, and its code is kept as given.
        assertEquals("-198", error[0]);
        // After the error the page is no longer pending, so a new decision is SUPPORTED again.
        assertEquals(PrefetchType.SUPPORTED, render.isSupported(PAGE, Collections.emptyMap()).status);
    }
}
