/*
 * Checks the comment bridge that a web page calls by the name TBCommunityCommitJSBridge. The
 * publish request is answered from a JSON file in the folder named by the MtopBuilder
 * answers-directory property. CommentIniter.init registers the bridge, and a stub page records
 * every event fired at it. After sendComments runs and the main looper idles, the page must have
 * received exactly one commit event carrying the result and the new comment id. The callback must
 * hold no success result.
 */
package com.taobao.android.community.comment.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.IWVWebView;
import android.view.View;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.comment.CommentIniter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.intf.MtopBuilder;

/** The community comment bridge that pages call as "TBCommunityCommitJSBridge". */
@RunWith(RobolectricTestRunner.class)
public class CommentBizPluginTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Clearing the property keeps later tests from reading this test's answer folder.
     */
    @After
    public void tearDown() {
        System.clearProperty(MtopBuilder.ANSWERS_DIR_PROPERTY);
    }

    /** A page that records the events fired at it. */
    private static class Page implements IWVWebView {
        /**
         * Each entry holds the event name, then its data string.
         */
        final List<String[]> events = new ArrayList<>();

        @Override public void loadUrl(String url) { }
        /**
         * The stub reports a fixed local URL and the application context; it has no view and
         * ignores scripts.
         */
        @Override public String getUrl() { return "http://localhost/comment.html"; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public View getView() { return null; }
        @Override public void evaluateJavascript(String script, ValueCallback<String> callback) { }
        @Override public void fireEvent(String event, String data) { events.add(new String[]{event, data}); }
        @Override public boolean back() { return false; }
        @Override public Object getJsObject(String name) { return null; }
    }

    @Test
    public void aPageSendingACommentGetsTheCommitEventAndNoError() throws Exception {
        File dir = answers.getRoot();
        // The publish answer carries a SUCCESS ret and commentId c1, which must come back inside
        // the event's resultDict.
        Files.write(new File(dir, "mtop.taobao.community.comment.publish_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"commentId\":\"c1\"}}".getBytes(StandardCharsets.UTF_8));
        // Set before init and before the call, so the request reads from this folder.
        System.setProperty(MtopBuilder.ANSWERS_DIR_PROPERTY, dir.getAbsolutePath());
        new CommentIniter().init();
        Page page = new Page();
        WVCallBackContext callback = new WVCallBackContext(page, "t1");

        // callMethod must return true for this bridge name and method. The arguments are a JSON
        // string holding the target post and the comment text.
        assertTrue(WVJsBridge.getInstance().callMethod(page, "TBCommunityCommitJSBridge", "sendComments",
                "{\"targetId\":\"p1\",\"text\":\"Nice room\"}", callback));
        // Idling the main looper delivers the response before the page's events and the callback
        // are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The page hears of the sent comment through the event only; the call itself is not answered as failed.
        assertNull(callback.getLastSuccess());
        assertEquals(1, page.events.size());
        assertEquals("TBCommunityCommit.Event.Commit", page.events.get(0)[0]);
        // The event data is JSON: commitResult is the string "true", and resultDict holds the
        // answer's data.
        JSONObject commit = JSON.parseObject(page.events.get(0)[1]);
        assertEquals("true", commit.getString("commitResult"));
        assertEquals("c1", commit.getJSONObject("resultDict").getString("commentId"));
    }
}
