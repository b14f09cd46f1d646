/*
 * Checks the getFileCache action end to end. A local HTTP server serves a JSON file, the loopback
 * host is allowed through a system property, and the tool is initialised as at start. The common
 * WindVane plugin is then called with the file's URL. The test waits for the callback and checks
 * the returned path, including the file's content on disk.
 */
package com.valrinor.hstoolv2.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.sun.net.httpserver.HttpServer;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;
import com.valrinor.hstool.HSToolManager;
import com.valrinor.hstoolv2.utils.InitHSTool;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A tool page's getFileCache call downloads the file from an allowed host and answers the page with its local path. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheActionTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // Stopping with no delay and clearing the host list keep the server and the allowed hosts
        // from outliving this test.
        server.stop(0);
        System.clearProperty("downloader.allowedHosts");
    }

    @Test
    public void aFileNotInTheCacheIsDownloadedAndThePageGetsItsPath() throws Exception {
        // Port 0 lets the system choose a free port, read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/room.json", exchange -> {
            byte[] bytes = "{\"room\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("downloader.allowedHosts", "127.0.0.1");
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // as the application does at start
        new InitHSTool().init();
        HSToolManager.INSTANCE.init();

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The plugin is looked up by name, the same path a page call takes.
        HSCommonWvPlugin plugin = (HSCommonWvPlugin) WVPluginManager.getPlugin(HSCommonWvPlugin.PLUGIN_NAME, page, null);
        // A context with no WebView still records the last result and its success flag, which the
        // test reads.
        WVCallBackContext callback = new WVCallBackContext(null);
        assertTrue(plugin.execute("getFileCache", "http://127.0.0.1:" + server.getAddress().getPort() + "/room.json", callback));

        // Waits up to 5000 ms, idling the main looper, until the download has answered.
        MainLooperWait.idleUntil(5000, () -> callback.getLastResult() != null);
        assertEquals(Boolean.TRUE, callback.getLastSuccess());
        String path = new JSONObject(callback.getLastResult()).getString("filePath");
        assertTrue(path, path.startsWith("https://hslocalfile/"));
        File file = new File(path.substring("https://hslocalfile".length()));
        assertEquals("{\"room\":1}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
