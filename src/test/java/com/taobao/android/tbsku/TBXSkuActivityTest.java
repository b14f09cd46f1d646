/*
 * Two Robolectric tests drive the sku flow from a plain host activity through SkuHelper.requestSku
 * to the TBXSkuActivity it starts, then read the JSONObject handed to the callback. The system
 * property "mtopsdk.answers.dir" decides what the gateway answers: cleared, no answer comes; set
 * to a temp directory, a file there named for the API and its version is served. Robolectric
 * records started activities instead of launching them, so each test builds the sku page from the
 * recorded intent. The property is global, so each test sets or clears it before it starts.
 */
package com.taobao.android.tbsku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
        // Set before the request so code that reads the application through AppGlobals finds the
        // test application.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // A one-slot array lets the callback lambda store the result, since a lambda can capture
        // only effectively final locals; null means nothing has been reported yet.
        JSONObject[] reported = new JSONObject[1];

        SkuHelper.getInstance().requestSku(activity, SkuHelper.SKU_FROM_ITEM_DETAIL, "4242", "", result -> reported[0] = result);
        // Idles the main looper, bounded by 5000, until a started activity is recorded; peek
        // leaves the intent queued so getNextStartedActivity below can take it.
        MainLooperWait.idleUntil(5000, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TBXSkuActivity.class.getName(), started.getComponent().getClassName());
        // With no answers, the page is expected to report the item back on its own and finish, so
        // the test waits for the callback.
        ActivityController<TBXSkuActivity> sku = Robolectric.buildActivity(TBXSkuActivity.class, started).setup();
        MainLooperWait.idleUntil(5000, () -> reported[0] != null);

        // The report carries the item id given to requestSku even though no sku was chosen.
        assertEquals("4242", reported[0].getString("itemId"));
        assertTrue(sku.get().isFinishing());

        // the error toast goes before the next test shows its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        sku.destroy();
        controller.destroy();
    }
    @Test
    public void theSkuPageShowsTheItemAndReportsTheConfirmedSkuBack() throws Exception {
        // The temp directory serves as the gateway's answer folder; only the detail API has a
        // file, and its data.item.title is what the page should show.
        File answers = Files.createTempDirectory("sku-answers").toFile();
        Files.write(new File(answers, "mtop.taobao.detail.getdetail_6.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"item\":{\"title\":\"Oak chair\"}}}".getBytes("UTF-8"));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        JSONObject[] reported = new JSONObject[1];
        // try/finally clears the global answers property even when an assertion fails, so it
        // cannot leak into other tests.
        try {
            // "77" is the sku id passed in and is expected back as skuId in the result.
            SkuHelper.getInstance().requestSku(activity, SkuHelper.SKU_FROM_ITEM_DETAIL, "4343", "77", result -> reported[0] = result);
            MainLooperWait.idleUntil(5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
            ActivityController<TBXSkuActivity> sku =
                    Robolectric.buildActivity(TBXSkuActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            ViewGroup container = sku.get().findViewById(R.id.xsku_activity_root_container);
            // The sku view is added to the root container only after the detail answer arrives, so
            // the test waits for a child.
            MainLooperWait.idleUntil(5000, () -> container.getChildCount() > 0);

            // The first child is expected to be the title text and the second the confirm button.
            ViewGroup skuView = (ViewGroup) container.getChildAt(0);
            assertEquals("Oak chair", ((TextView) skuView.getChildAt(0)).getText().toString());
            View confirm = skuView.getChildAt(1);
            assertTrue(confirm instanceof Button);
            // The click reports synchronously: the assertions follow without idling the looper,
            // and skuCount "1" is expected although the test sets no count.
            confirm.performClick();

            assertEquals("4343", reported[0].getString("itemId"));
            assertEquals("77", reported[0].getString("skuId"));
            assertEquals("1", reported[0].getString("skuCount"));
            assertTrue(sku.get().isFinishing());
            sku.destroy();
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
            controller.destroy();
        }
    }
}
