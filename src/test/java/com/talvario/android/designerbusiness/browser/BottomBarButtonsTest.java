/*
 * Exercises the item page's bottom bar: the self-buy callback asks a gateway for the item's link
 * and starts it, and the shop area opens the shop screen. The test writes that gateway answer into
 * a fresh folder, builds the bar on a plain fragment activity and sets its item and shop fields
 * directly, the private shop id through reflection. tearDown clears the folder property and renews
 * the bus through StartTest, so this test's state does not reach the next.
 */
package com.talvario.android.designerbusiness.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talvario.designershop.ShopDetailActivity;
import com.talvario.test.MainLooperWait;
import com.taobao.ihomed.R;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The item page's bar: self-buy asks the panel for the item's link and opens it; the shop button opens the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class BottomBarButtonsTest {

    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
        StartTest.newBus();
    }

    @Test
    public void selfBuyOpensTheItemsLinkAndTheShopButtonTheShop() throws Exception {
        // A new subfolder of the rule's root, deleted with it after the test.
        File dir = answers.newFolder();
        // The answer reports successAndHasValue true with the item's linkUrl; the started intent
        // is checked against that same url.
        Files.write(new File(dir, "mtop.taobao.home.merchant.client.link.trans.item.id_1.0.json").toPath(),
                "{\"data\":{\"successAndHasValue\":\"true\",\"data\":{\"linkUrl\":\"https://s.example.com/item/7\"}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            TalvarioBrowserBottomBar bar = new TalvarioBrowserBottomBar(page.get());
            // Sets the item id and click url the bar would hold for a loaded item 7.
            bar.mItemId = "7";
            bar.appClickUrl = "https://s.example.com/item/7";
            // onSuccess starts the self-buy path; the link request answers asynchronously, so the
            // test polls for up to 5000 ms.
            new BottomBarBuyNowCallback(bar).onSuccess();
            // peek does not consume the intent, so the following getNextStartedActivity still
            // returns it.
            MainLooperWait.idleUntil(5000, () -> shadowOf(page.get()).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(page.get()).getNextStartedActivity();
            assertNotNull("the item's link opens", chooser);
            // The started intent is a chooser, and the link sits in the data of the intent wrapped
            // in its EXTRA_INTENT.
            assertEquals("https://s.example.com/item/7",
                    ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

            // mShopId is private, so reflection sets it to 42 before the click.
            Field shopId = TalvarioBrowserBottomBar.class.getDeclaredField("mShopId");
            shopId.setAccessible(true);
            shopId.set(bar, "42");
            bar.findViewById(R.id.shop_area).performClick();
            // The shop start is read from the application's shadow, and the shop id must come
            // through as the shopId query parameter.
            Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals("42", shop.getData().getQueryParameter("shopId"));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
