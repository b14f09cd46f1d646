/*
 * Calls the "Awareness" bridge object through WVJsBridge from a stub page and checks the event the
 * plugin fires back. Page implements IWVWebView, records each fireEvent as an event name and data
 * pair, and does nothing else. Both tests call unregisterRule and expect exactly one
 * "AWARENESS.Event.UNREGISTER" event whose success field is "-1". The first test passes an id that
 * no rule has; the second switches awareness off through a config file named by a system property.
 */
package com.tmall.wireless.awareness_api.awareness2.windwane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.IWVWebView;
import android.view.View;
import android.webkit.ValueCallback;

import com.taobao.orange.OrangeConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TMAwarenessPluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // The config-file property is global to the JVM. Clearing it after each test keeps the
        // switched-off setting out of the next test.
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
    }

    /** The page: keeps the events the plugin fires to it. */
    static class Page implements IWVWebView {
        /**
         * Each entry holds the event name at index 0 and the data at index 1.
         */
        final List<String[]> events = new ArrayList<>();

        @Override public void loadUrl(String url) { }
        @Override public String getUrl() { return "http://localhost/awareness.html"; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public View getView() { return null; }
        @Override public void evaluateJavascript(String script, ValueCallback<String> callback) { }
        @Override public void fireEvent(String event, String data) { events.add(new String[]{event, data}); }
        @Override public boolean back() { return false; }
        @Override public Object getJsObject(String name) { return null; }
    }

    @Test
    public void theAwarenessBridgeServiceGivesPagesThePluginThatAnswersAnUnknownRuleWithAnError() throws Exception {
        Page page = new Page();

        // The call is expected to be handled, and the plugin must answer through the page's
        // fireEvent.
        assertTrue(WVJsBridge.getInstance().callMethod(page, "Awareness", "unregisterRule", "{\"id\":\"no-such-rule\"}",
                new WVCallBackContext(page)));

        assertEquals(1, page.events.size());
        assertEquals("AWARENESS.Event.UNREGISTER", page.events.get(0)[0]);
        JSONObject answer = new JSONObject(page.events.get(0)[1]);
        assertEquals("-1", answer.getString("success"));
        assertEquals("no-such-rule", answer.getString("id"));
    }

    @Test
    public void withAwarenessSwitchedOffTheCallingPageStillGetsItsAnswer() throws Exception {
        File config = folder.newFile("orange.json");
        // Writes a config that sets awareness_switch to "off" in the "awareness" group.
        // OrangeConfig is expected to read it from the path set on the next line.
        Files.write(config.toPath(), "{\"awareness\":{\"awareness_switch\":\"off\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, config.getAbsolutePath());
        Page page = new Page();

        // Even with the switch off, the page must get exactly one answer, so a calling page is not
        // left without a reply.
        WVJsBridge.getInstance().callMethod(page, "Awareness", "unregisterRule", "{\"id\":\"rule-1\"}", new WVCallBackContext(page));

        assertEquals(1, page.events.size());
        assertEquals("AWARENESS.Event.UNREGISTER", page.events.get(0)[0]);
        assertEquals("-1", new JSONObject(page.events.get(0)[1]).getString("success"));
    }
}
