package com.talvario.designershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Set by openShop so tearDown can take the activity down through pause, stop and destroy.
     */
    private ActivityController<ShopDetailActivity> screen;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // the container the items page lists with, as the launcher's init task starts it
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        // Runs before any screen opens, with appVersion "1.0.0" as its only parameter.
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        // The folder is empty at this point; a test that writes no file gets no answer.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        System.clearProperty("mtopsdk.answers.dir");
    }

    /** Opens the shop screen the way the browser's shop-page interception does: its route with the shop id. */
    private ShopDetailFragment openShop(String shopId) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("designer://m.designer.example/shopDetail?shopId=" + shopId));
        // setup() takes the activity through create, start, resume and making it visible.
        screen = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup();
        ShopDetailFragment fragment = null;
        // If more than one ShopDetailFragment is attached, the last one in the list is kept;
        // finding none fails the assertNotNull below.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopDetailFragment) {
                fragment = (ShopDetailFragment) f;
            }
        }
        assertNotNull(fragment);
        return fragment;
    }

    /**
     * Polls up to 200 rounds, each advancing the main looper 50 ms and then sleeping 20 ms of real
     * time, 10000 ms of looper time in all; it returns on a timeout too, so the caller's
     * assertions report the failure.
     */
    private static void waitFor(ShopDetailFragment fragment, int visibility) throws InterruptedException {
        View loading = fragment.getView().findViewById(R.id.loadingView);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (loading.getVisibility() == visibility) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void theShopOfTheRouteIsLoadedAndItsNameShown() throws Exception {
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.merchant.shop.homepage.queryShopHomeBaseInfo_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":{\"shopId\":\"42\",\"shopName\":\"Oak Studio\","
                        + "\"shopPhoto\":[\"https://img.invalid/shop42.jpg\"],\"followShop\":false,\"vip\":false}}}")
                        .getBytes(StandardCharsets.UTF_8));

        ShopDetailFragment fragment = openShop("42");
        // GONE on the loadingView marks the end of loading.
        waitFor(fragment, View.GONE);

        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loadingView).getVisibility());
        assertEquals("Oak Studio", ((TextView) fragment.getView().findViewById(R.id.tv_shop_name)).getText().toString());
        // a shop that is not vip has the items page alone, without the tab bar
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void aShopWithoutPhotosGetsItsHeaderAndPages() throws Exception {
        // This answer has no ret field and an empty shopPhoto array.
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.merchant.shop.homepage.queryShopHomeBaseInfo_1.0.json").toPath(),
                "{\"data\":{\"data\":{\"shopId\":\"43\",\"shopName\":\"Elm Works\",\"shopPhoto\":[]}}}".getBytes(StandardCharsets.UTF_8));

        ShopDetailFragment fragment = openShop("43");
        waitFor(fragment, View.GONE);

        // as for a shop with photos: its name, then its items page
        assertEquals("Elm Works", ((TextView) fragment.getView().findViewById(R.id.tv_shop_name)).getText().toString());
        // An adapter set on the viewpager shows the pages were built.
        assertNotNull(((androidx.viewpager.widget.ViewPager) fragment.getView().findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void withoutAnAnswerTheScreenShowsTheNetworkError() throws Exception {
        // No answer file is written, so the shop request gets no answer.
        ShopDetailFragment fragment = openShop("42");
        View loading = fragment.getView().findViewById(R.id.loadingView);
        // Up to 100 rounds of 50 ms looper time plus a 20 ms sleep, ending early once
        // flErrorContainer inside the loadingView is visible.
        for (int i = 0; i < 100 && loading.findViewById(R.id.flErrorContainer).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, loading.findViewById(R.id.flErrorContainer).getVisibility());
    }
}
