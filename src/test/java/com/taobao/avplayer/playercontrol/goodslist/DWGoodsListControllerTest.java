/*
 * Drives the video goods-list controller under Robolectric, with gateway answers written as JSON
 * files into a temporary folder whose path goes into the MtopBuilder answers property. Each test
 * builds a page that holds a player frame and clicks the bag icon on the controller's root view.
 * It then drains the main looper so the reply reaches the UI before the assertions. One test
 * checks that two returned goods become two grid cells. The other checks that the tip text changes
 * when a retry gets a business failure after a network failure.
 */
package com.taobao.avplayer.playercontrol.goodslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.taobao.avplayer.DWContext;
import com.taobao.interactive.sdk.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mtopsdk.mtop.intf.MtopBuilder;

@RunWith(RobolectricTestRunner.class)
public class DWGoodsListControllerTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared after each test. Otherwise a later
        // test would still read this test's answers folder, which TemporaryFolder deletes, and the
        // second test needs the property unset for its first click.
        System.clearProperty(MtopBuilder.ANSWERS_DIR_PROPERTY);
    }

    @Test
    public void theBagAsksForTheVideosGoodsAndListsThem() throws Exception {
        File dir = answers.getRoot();
        // The file name is the API name, an underscore and its version. The result array holds two
        // goods, and the second one, Chair at 35, is read back by the cell assertions below.
        Files.write(new File(dir, "mtop.mediaplatform.interactive.video.itemlistsimple_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"bizId\":\"11\",\"title\":\"Lamp\",\"price\":\"20\"},"
                        + "{\"bizId\":\"12\",\"title\":\"Chair\",\"price\":\"35\"}]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(MtopBuilder.ANSWERS_DIR_PROPERTY, dir.getAbsolutePath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        FrameLayout player = new FrameLayout(activity);
        page.addView(player);
        activity.setContentView(page);
        DWContext context = new DWContext(activity);

        DWGoodsListController controller = new DWGoodsListController(context, player);
        controller.getRootView().findViewById(R.id.iv_bag).performClick();
        // performClick only starts the request. Idling the main looper runs the posted reply and
        // the view changes it makes.
        shadowOf(Looper.getMainLooper()).idle();

        // The grid is looked for among the page's children, not inside the player, and the last
        // visible GridView found wins.
        GridView shown = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof GridView && child.getVisibility() == View.VISIBLE) {
                shown = (GridView) child;
            }
        }
        assertNotNull(shown);
        assertEquals(2, shown.getAdapter().getCount());
        // Position 1 is the second entry of the answer. A null convertView asks the adapter for a
        // new cell.
        View cell = shown.getAdapter().getView(1, null, shown);
        assertEquals("Chair", ((TextView) cell.findViewById(R.id.dw_goodslist_item_title)).getText().toString());
        // The price shows as a currency sign in front of the raw price string 35.
        assertEquals("￥35", ((TextView) cell.findViewById(R.id.dw_goodslist_item_price)).getText().toString());
    }

    @Test
    public void aRetryThatFindsNoGoodsSaysSoInsteadOfTheEarlierServerError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        FrameLayout player = new FrameLayout(activity);
        page.addView(player);
        activity.setContentView(page);
        DWGoodsListController controller = new DWGoodsListController(new DWContext(activity), player);
        View bag = controller.getRootView().findViewById(R.id.iv_bag);

        // No gateway answers at all: the request fails as a network error.
        bag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tip is looked up on the page, and the same TextView is read again after the retry.
        TextView tip = page.findViewById(R.id.search_error_text);
        assertEquals("抱歉,当前服务器开小差,请稍后再试!!", tip.getText().toString());

        File dir = answers.getRoot();
        Files.write(new File(dir, "mtop.mediaplatform.interactive.video.itemlistsimple_1.0.json").toPath(),
                "{\"ret\":[\"FAIL_BIZ_NO_ITEMS::none\"],\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        // Only now is the answers folder set. The same bag view is clicked again, so the
        // controller sends a second request.
        System.setProperty(MtopBuilder.ANSWERS_DIR_PROPERTY, dir.getAbsolutePath());
        bag.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new text must replace the first error message, not sit beside it.
        assertEquals("当前视频无关联宝贝!", tip.getText().toString());
    }
}
