/*
 * Runs the splash component's updateAdInfo action through the CC registry against a gateway whose
 * answer is a JSON file in a temporary folder named by the mtopsdk.answers.dir property. It then
 * reads back what was kept in KV under config_splash. The first test gives an answer with two
 * pictures and expects only the first to be kept. The second sets no answer folder and expects the
 * stored value to stay untouched. tearDown clears the property so a later test can't read this
 * test's folder.
 */
package com.talvario.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.billy.cc.core.component.CC;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The "splash" component, as the CC registry finds it: "updateAdInfo" fetches the opening-picture
 * block and keeps its first picture as the splash config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashComponentTest {

    /**
     * A fresh folder for each test, deleted after it, that holds the gateway's answer file.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * Work posted to the main looper doesn't run while call() is going on; idling runs it before
     * the stored config is read.
     */
    private static void updateAdInfo() {
        CC.obtainBuilder("splash").setActionName("updateAdInfo").build().call();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFetchedOpeningPictureBecomesTheSplashConfig() throws Exception {
        File dir = answers.newFolder();
        // The file is named after the API and its version. Both entries carry the same block name,
        // and the second has no targetUrl.
        Files.write(new File(dir, "mtop.taobao.ihome.block.resource.list_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":["
                        + "{\"blockName\":\"AppOpeningPic\",\"imageUrl\":\"https://img.example/open.png\",\"targetUrl\":\"talvario://m.talvario.com/index\"},"
                        + "{\"blockName\":\"AppOpeningPic\",\"imageUrl\":\"https://img.example/second.png\"}]}}")
                        .getBytes(StandardCharsets.UTF_8));
        // Set only after the file exists, and cleared again in tearDown.
        System.setProperty("mtopsdk.answers.dir", dir.getPath());

        updateAdInfo();

        // The kept value is a JSON string, and it should hold only the first picture's fields.
        JSONObject kept = JSON.parseObject(KV.getDefault().getString("config_splash", ""));
        assertEquals("https://img.example/open.png", kept.getString("imageUrl"));
        assertEquals("talvario://m.talvario.com/index", kept.getString("targetUrl"));
    }

    @Test
    public void aFailedFetchKeepsTheConfigItHad() {
        // Seeded first; with no answer folder set the fetch fails, and this exact string must
        // remain.
        KV.getDefault().putString("config_splash", "{\"imageUrl\":\"https://img.example/old.png\"}");

        updateAdInfo();

        assertEquals("{\"imageUrl\":\"https://img.example/old.png\"}", KV.getDefault().getString("config_splash", ""));
    }
}
