package com.taobao.android.ultron.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.ultron.inter.UltronDebugFetcher;
import com.alibaba.android.ultron.inter.UltronDebugInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Future;

import anet.channel.request.Request;
import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

@RunWith(RobolectricTestRunner.class)
public class UltronSwitchActivityTest {

    private static final String API = "mtop.ultron.test.api";

    @After
    public void tearDown() throws Exception {
        // Removing the planted tool keeps later tests, above all
        // withoutDebugToolTheScreenSwitchesNothing, from seeing it.
        debugTools().remove("default");
    }

    /** The fetcher's table of debug tools by business, where a debug build's tool would be kept. */
    @SuppressWarnings("unchecked")
    private static Map<String, UltronDebugInterface> debugTools() throws Exception {
        // DEBUGS is a private static field, hence setAccessible and get(null); the map itself is
        // returned, so puts and removes change the fetcher's own table.
        Field debugs = UltronDebugFetcher.class.getDeclaredField("DEBUGS");
        debugs.setAccessible(true);
        return (Map<String, UltronDebugInterface>) debugs.get(null);
    }

    private static void open(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ultron://switch?" + query));
        // The whole lifecycle runs in one call; the tests need only the switch that opening the
        // screen applies.
        Robolectric.buildActivity(UltronSwitchActivity.class, intent).setup().pause().stop().destroy();
    }

    /** Hands a request to the interceptor and gives what it passes on. */
    private static Request passThrough(Interceptor interceptor, String url) {
        final Request[] passed = new Request[1];
        final Request request = new Request(url, "GET", null, null, 0, 0);
        // The fake chain hands out the request and records what proceed receives instead of
        // sending it, so no network call is made.
        interceptor.intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public Callback callback() {
                return null;
            }

            @Override
            public Future proceed(Request next, Callback callback) {
                passed[0] = next;
                return null;
            }
        });
        return passed[0];
    }

    @Test
    public void mtopInterceptSwitchAddsHeaderForTheApiAndTurnsOff() throws Exception {
        debugTools().put("default", new UltronDebugInterface() { });
        // The count is taken first, so an interceptor added by the switch sits at index before.
        int before = InterceptorManager.getSize();
        open("mtopIntercept=1&isOpen=true&isHeader=true&api=" + API + "&headerKey=x-ultron&headerValue=v1");
        assertEquals(before + 1, InterceptorManager.getSize());
        Interceptor added = InterceptorManager.getInterceptor(before);
        // A URL whose path holds the API name gets the header with its value.
        assertEquals("v1", passThrough(added, "https://gw.test/gw/" + API + "/1.0/").getHeaders().get("x-ultron"));
        // A request to any other API passes on without the header.
        assertNull(passThrough(added, "https://gw.test/gw/other.api/1.0/").getHeaders().get("x-ultron"));

        // isOpen=false must remove the very interceptor that was added.
        open("mtopIntercept=1&isOpen=false");
        assertFalse(InterceptorManager.contains(added));
    }

    @Test
    public void openingTheInterceptTwiceLeavesOneInterceptorThatTurnsOff() throws Exception {
        debugTools().put("default", new UltronDebugInterface() { });
        int before = InterceptorManager.getSize();
        open("mtopIntercept=1&isOpen=true&isHeader=true&api=" + API + "&headerKey=x-ultron&headerValue=v1");
        Interceptor first = InterceptorManager.getInterceptor(before);
        // Opening again with a new value replaces the first interceptor: the count grows by one in
        // all, and the first is gone.
        open("mtopIntercept=1&isOpen=true&isHeader=true&api=" + API + "&headerKey=x-ultron&headerValue=v2");
        assertEquals(before + 1, InterceptorManager.getSize());
        assertFalse(InterceptorManager.contains(first));

        open("mtopIntercept=1&isOpen=false");
        // Turning the switch off brings the count back to where it started.
        assertEquals(before, InterceptorManager.getSize());
    }

    @Test
    public void withoutDebugToolTheScreenSwitchesNothing() {
        int before = InterceptorManager.getSize();
        // With no debug tool planted, opening the same link adds nothing.
        open("mtopIntercept=1&isOpen=true&isHeader=true&api=" + API + "&headerKey=x-ultron&headerValue=v1");
        assertEquals(before, InterceptorManager.getSize());
    }

    @Test
    public void receiverAddsOneTimeHeaderInterceptorInDebugBuild() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Setting FLAG_DEBUGGABLE makes the app report itself as a debug build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        int before = InterceptorManager.getSize();
        app.sendBroadcast(new Intent().setClassName(app, UltronTestReceiver.class.getName())
            .putExtra("api", API).putExtra("headerKey", "x-ultron").putExtra("headerValue", "v2"));
        // The broadcast is delivered on the main looper, so idling it runs the receiver.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, InterceptorManager.getSize());
        Interceptor added = InterceptorManager.getInterceptor(before);
        assertEquals("v2", passThrough(added, "https://gw.test/gw/" + API + "/1.0/").getHeaders().get("x-ultron"));
        // After one request has passed through, the interceptor is no longer registered: it acts
        // only once.
        assertFalse(InterceptorManager.contains(added));
    }
}
