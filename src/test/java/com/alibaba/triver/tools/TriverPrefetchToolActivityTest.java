/*
 * Records prefetch results on a fake App through PrefetchResultProxy, launches
 * TriverPrefetchToolActivity through its static start helper, and counts the rows of the two lists
 * it builds. The fake keeps setData values in a map keyed by the first argument, which is how the
 * PrefetchResult the proxy stores reaches the test through getData with its class.
 */
package com.alibaba.triver.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.tools.impl.PrefetchResultProxy;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TriverPrefetchToolActivityTest {

    /** A running app that keeps the data set on it by class. */
    private static App app() {
        Map<Object, Object> data = new HashMap<>();
        // Any method other than setData and getData answers null, so the code under test can only
        // rely on App methods with object or void results; a null for a primitive result cannot be
        // unboxed.
        return (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[] {App.class}, (proxy, method, args) -> {
            if ("setData".equals(method.getName())) {
                data.put(args[0], args[1]);
            } else if ("getData".equals(method.getName())) {
                return data.get(args[0]);
            }
            return null;
        });
    }

    @Test
    public void recordedPrefetchesAreListedByKind() {
        App app = app();
        PrefetchResultProxy proxy = new PrefetchResultProxy();
        // Two static entries and one dynamic entry all go into the same PrefetchResult stored on
        // the app.
        proxy.addStaticPrefetchResult(app, "{\"api\":\"a\"}");
        proxy.addStaticPrefetchResult(app, "{\"api\":\"b\"}");
        proxy.addDynamicPrefetchResult(app, "{\"api\":\"c\"}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent from the host; the shadow captures it instead of launching
        // anything.
        TriverPrefetchToolActivity.start(host, app.getData(PrefetchResult.class));
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();

        // The captured intent, carrying the result, is replayed into a fresh activity.
        TriverPrefetchToolActivity activity = Robolectric.buildActivity(TriverPrefetchToolActivity.class, started).setup().get();
        LinearLayout statics = activity.findViewById(R.id.prefetch_static_content);
        LinearLayout dynamics = activity.findViewById(R.id.prefetch_dynamic_content);
        // Each recorded static string becomes one child of the static list, and the dynamic entry
        // is shown as the exact text given.
        assertEquals(2, statics.getChildCount());
        assertEquals("{\"api\":\"c\"}", ((TextView) dynamics.getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutAResultTheListsStayEmpty() {
        // Built with no intent extras, the activity still sets up and adds no static rows.
        TriverPrefetchToolActivity activity = Robolectric.buildActivity(TriverPrefetchToolActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.prefetch_static_content)).getChildCount());
    }
}
