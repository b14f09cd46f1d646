/*
 * Drives SkuHelper.requestSku from a plain host activity. The helper starts TBXSkuActivity, which
 * the test builds from the started intent, and the result callback receives a JSON report. Gateway
 * answers come from files in the folder named by mtopsdk.answers.dir. With no answers, the SKU
 * page closes and reports only the item. With an SKU panel answer and an item detail answer, the
 * page shows the title, one radio per SKU, a price, a counter and a confirm button, and reports
 * the chosen SKU, count and price.
 */
package com.taobao.android.tbsku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;
import com.taobao.ihomed.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class TBXSkuActivityTest {

    @Test
    public void theSkuPageOfAnItemWhoseSkusCantBeHadClosesAndReportsTheItemBack() throws Exception {
        // no gateway answers: neither the sku list nor the sku page's data comes
        System.clearProperty("mtopsdk.answers.dir");
        // The helper and the SKU page reach the application through AppGlobals, so it is set
        // before either runs.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // A one-element array lets the callback lambda store the report for the assertions.
        JSONObject[] reported = new JSONObject[1];

        // Item 4242 is requested with an empty SKU id, as from the item detail page.
        SkuHelper.getInstance().requestSku(activity, SkuHelper.SKU_FROM_ITEM_DETAIL, "4242", "", result -> reported[0] = result);
        // The SKU page is started only after the helper's requests settle, so the looper is pumped
        // until an intent is queued; peek leaves that intent for getNextStartedActivity.
        MainLooperWait.idleUntil(5000, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TBXSkuActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the SKU page from that
        // intent itself.
        ActivityController<TBXSkuActivity> sku = Robolectric.buildActivity(TBXSkuActivity.class, started).setup();
        MainLooperWait.idleUntil(5000, () -> reported[0] != null);

        // Even without data, the report carries the item id, and the page finishes itself.
        assertEquals("4242", reported[0].getString("itemId"));
        assertTrue(sku.get().isFinishing());

        // the error toast goes before the next test shows its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        sku.destroy();
        // The page is destroyed before its host activity.
        controller.destroy();
    }
    @Test
    public void theSkuPageOffersTheItemsSkusAndReportsTheChosenOneWithItsCountAndPrice() throws Exception {
        File answers = Files.createTempDirectory("sku-answers").toFile();
        // The panel answer lists each SKU's actual price, 1001 at 99.00 and 1002 at 129.00; the
        // reported price comes from here.
        Files.write(new File(answers, "mtop.taobao.ihome.goods.sku.panel_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":[{\"skuId\":\"1001\",\"actualPrice\":\"99.00\"},"
                        + "{\"skuId\":\"1002\",\"actualPrice\":\"129.00\"}]}}").getBytes("UTF-8"));
        // The detail answer gives the title and one property, Colour, with values Oak (10) and
        // Walnut (11). Each SKU's propPath maps it to a value, and each SKU has its own price text
        // and stock: 1001 has 5 in stock at 99, and 1002 has 2 at 129.
        Files.write(new File(answers, "mtop.taobao.detail.getdetail_6.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"item\":{\"title\":\"Oak chair\"},"
                        + "\"skuBase\":{\"props\":[{\"pid\":\"1\",\"name\":\"Colour\",\"values\":[{\"vid\":\"10\",\"name\":\"Oak\"},"
                        + "{\"vid\":\"11\",\"name\":\"Walnut\"}]}],"
                        + "\"skus\":[{\"skuId\":\"1001\",\"propPath\":\"1:10\"},{\"skuId\":\"1002\",\"propPath\":\"1:11\"}]},"
                        + "\"skuCore\":{\"sku2info\":{\"1001\":{\"price\":{\"priceText\":\"99\"},\"quantity\":\"5\"},"
                        + "\"1002\":{\"price\":{\"priceText\":\"129\"},\"quantity\":\"2\"}}}}}").getBytes("UTF-8"));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        JSONObject[] reported = new JSONObject[1];
        // The finally block clears the property and destroys the host even when an assertion
        // fails, so no later test reads this folder.
        try {
            // Passing 1001 as the SKU id preselects it, so the first radio starts checked.
            SkuHelper.getInstance().requestSku(activity, SkuHelper.SKU_FROM_ITEM_DETAIL, "4343", "1001", result -> reported[0] = result);
            MainLooperWait.idleUntil(5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
            ActivityController<TBXSkuActivity> sku =
                    Robolectric.buildActivity(TBXSkuActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            ViewGroup container = sku.get().findViewById(R.id.xsku_activity_root_container);
            // The SKU view is added only once the data arrives, so the test waits for the
            // container's first child.
            MainLooperWait.idleUntil(5000, () -> container.getChildCount() > 0);

            // Children of the SKU view in order: 0 title, 1 SKU radios, 2 price, 3 counter, 4
            // confirm.
            ViewGroup skuView = (ViewGroup) container.getChildAt(0);
            assertEquals("Oak chair", ((TextView) skuView.getChildAt(0)).getText().toString());
            RadioGroup skus = (RadioGroup) skuView.getChildAt(1);
            assertEquals(2, skus.getChildCount());
            assertTrue(((RadioButton) skus.getChildAt(0)).isChecked());
            RadioButton walnut = (RadioButton) skus.getChildAt(1);
            assertTrue(walnut.getText().toString().startsWith("Walnut"));
            // Choosing Walnut selects SKU 1002, so the price text turns to its 129.
            walnut.performClick();
            assertEquals("129", ((TextView) skuView.getChildAt(2)).getText().toString());
            ViewGroup counter = (ViewGroup) skuView.getChildAt(3);
            // two in stock: the count stops there
            counter.getChildAt(2).performClick();
            counter.getChildAt(2).performClick();
            // Child 4 confirms: the page reports the choice through the callback and finishes.
            skuView.getChildAt(4).performClick();

            assertEquals("4343", reported[0].getString("itemId"));
            assertEquals("1002", reported[0].getString("skuId"));
            assertEquals("2", reported[0].getString("skuCount"));
            // The reported price is the panel's actualPrice, 129.00, not the detail's price text,
            // 129.
            assertEquals("129.00", reported[0].getString("price"));
            assertTrue(sku.get().isFinishing());
            sku.destroy();
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
            controller.destroy();
        }
    }
}
