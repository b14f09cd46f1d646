/*
 * Robolectric tests that start the topic detail activity, either with extras or with a hybrid-UI
 * link, and then let the main looper run so the page's posted setup work is done before it is
 * driven from outside. Two tests look up the shared bridge plugin by its name for the page, call
 * an action with a JSON argument, and read the page's next started activity from its shadow to see
 * where the call led. The others check that a business type given as a word keeps the page open,
 * and that the web view client answers only for files inside the page cache folder.
 */
package com.valrinor.hscommunity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.LocalFileRequests;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.uc.webview.export.WebViewClient;
import com.valrinor.hscommunity.detail.bean.PicCommentData;
import com.valrinor.hscommunity.detail.bean.PicCommentList;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hstoolv2.utils.InitHSTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The topic web page adds its actions to the "HSPlugin" bridge while it shows, and a page call reaches them. */
@RunWith(RobolectricTestRunner.class)
public class TopicPageBridgeTest {

    /**
     * Runs before each test, so every activity built below starts with the application global, the
     * activity helper, both API entries in ApiCenter and the tool init already in place.
     */
    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityHelper.init(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        new InitHSTool().init();
    }

    @Test
    public void aPictureCommentCallOpensTheCommentsOfThisTopicUntilThePageLeaves() {
        // bizType goes in as the int 8, and the JSON call below carries no bizType, so the 8 found
        // on the picture later can only have come from this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTopicDetailActivity.class)
                .putExtra("topicId", "7").putExtra("bizType", 8)
                .putExtra("myBrowserUrl", "https://www.community.example/discover/m/topic/detail?id=7");
        ActivityController<RealTopicDetailActivity> controller = Robolectric.buildActivity(RealTopicDetailActivity.class, intent).setup();
        RealTopicDetailActivity page = controller.get();
        // Runs work that setup posted to the main looper, so the page is fully set up before the
        // plugin is looked up and called.
        shadowOf(Looper.getMainLooper()).idle();
        // The same plugin instance serves both calls, before and after the pause, so the only
        // difference between them is the page's lifecycle state.
        HSCommonWvPlugin plugin = (HSCommonWvPlugin) WVPluginManager.getPlugin(HSCommonWvPlugin.PLUGIN_NAME, page, null);
        String call = "{\"index\":0,\"images\":[{\"url\":\"https://img.example/a.jpg\",\"isVip\":false,\"liked\":false}]}";

        // true means the action was handled, and the handling is seen as a started comment
        // activity.
        assertTrue(plugin.execute("openPicComment", call, null));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PicCommentActivity.class.getName(), next.getComponent().getClassName());
        // The "data" extra holds a PicCommentList; its first image keeps the URL from the JSON and
        // gains bizType 8 from the page's intent.
        PicCommentData picture = ((PicCommentList) next.getSerializableExtra("data")).getImages().get(0);
        assertEquals("https://img.example/a.jpg", picture.getUrl());
        assertEquals(Integer.valueOf(8), picture.getBizType());

        // Once the page is paused, the same call returns false, so the page's actions answer only
        // while it is in the foreground.
        controller.pause();
        assertFalse(plugin.execute("openPicComment", call, null));
    }
    @Test
    public void aGalleryCallOpensTheGalleryPreviewWithItsPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTopicDetailActivity.class)
                .putExtra("topicId", "7").putExtra("bizType", 8)
                .putExtra("myBrowserUrl", "https://www.community.example/discover/m/topic/detail?id=7");
        RealTopicDetailActivity page = Robolectric.buildActivity(RealTopicDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HSCommonWvPlugin plugin = (HSCommonWvPlugin) WVPluginManager.getPlugin(HSCommonWvPlugin.PLUGIN_NAME, page, null);
        // Two pictures, so the gallery should end with two pages.
        String call = "{\"index\":0,\"images\":[{\"type\":1,\"url\":\"https://img.example/a.jpg\"},{\"type\":1,\"url\":\"https://img.example/b.jpg\"}]}";

        assertTrue(plugin.execute("openPicGallery", call, null));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PureGalleryPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The gallery is built from the exact intent the page started, so it reads the extras the
        // page passed.
        PureGalleryPreviewActivity gallery = Robolectric.buildActivity(PureGalleryPreviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gallery.isFinishing());
        // One fragment per picture: two images in the call give a list of size 2.
        assertEquals(2, gallery.getFragmentList().size());
    }

    @Test
    public void aPageWithAWordForItsBusinessTypeOpens() {
        // No extras are set here; the topic id and bizType come from the link's query, and bizType
        // is the word "topic" instead of a number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTopicDetailActivity.class)
                .setData(Uri.parse("https://www.community.example/discover/m/topic/detail?id=7&bizType=topic"))
                .addCategory("com.taobao.intent.category.HYBRID_UI");
        RealTopicDetailActivity page = Robolectric.buildActivity(RealTopicDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Still not finishing after setup means the page accepted the word as its business type.
        assertFalse(page.isFinishing());
    }

    @Test
    public void aLocalFileRequestGetsAFileOfThePageCacheAndNoOtherFile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTopicDetailActivity.class)
                .setData(Uri.parse("https://www.community.example/discover/m/topic/detail?id=7&bizType=topic"))
                .addCategory("com.taobao.intent.category.HYBRID_UI");
        ActivityController<RealTopicDetailActivity> controller = Robolectric.buildActivity(RealTopicDetailActivity.class, intent).setup();
        RealTopicDetailActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both files have the same name and content, so the folder is the only thing that
        // separates the answered request from the refused one.
        File cached = new File(page.getFilesDir(), "hs_h5_files/room.json");
        File other = new File(page.getFilesDir(), "room.json");
        // Creates the cache folder, which may not exist yet in a fresh test files dir.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        Files.write(other.toPath(), "{}".getBytes(StandardCharsets.UTF_8));

        WebViewClient client = page.browserWebView.getWebViewClient();
        // Non-null means the client served the request itself; the null for the file outside the
        // cache folder means it served nothing for it.
        assertNotNull(client.shouldInterceptRequest(page.browserWebView, LocalFileRequests.of(cached)));
        assertNull(client.shouldInterceptRequest(page.browserWebView, LocalFileRequests.of(other)));
        // Drives the page through to destroy so its web view is torn down before the next test.
        controller.pause().stop().destroy();
    }
}
