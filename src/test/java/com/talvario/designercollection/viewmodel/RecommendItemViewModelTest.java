/*
 * Robolectric tests for RecommendItemViewModel's paging. fetchRecommend loads a page through the
 * gateway and posts it wrapped in an Event, and the fetch helper waits for that event and unwraps
 * it. One test checks page numbers, the hasMore flag and the SKU chosen for each item. The other
 * checks that a failed load posts empty content and that the next fetch still returns page 1. The
 * answer property points at a temporary folder, and answer writes the reply file there.
 */
package com.talvario.designercollection.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.arch.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecommendItemViewModelTest {

    /**
     * The answer file name for the detail API, version 1.0. One file answers every fetch in a test
     * until it is rewritten.
     */
    private static final String ANSWER = "mtop.taobao.ihome.goods.share.rec.detail_1.0.json";

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void pointGatewayAtFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * Wraps the given data JSON in a success envelope and writes it as the reply file, replacing
     * any earlier one.
     */
    private void answer(String data) throws Exception {
        Files.write(new File(answers.getRoot(), ANSWER).toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** Fetches and returns the content of the event posted for it (null for a failed page). */
    private RecommendItemViewModel.RecommendItemData fetch(RecommendItemViewModel viewModel, boolean reset)
            throws InterruptedException {
        // The event held before the call. The wait below compares references, so it ends when a
        // new Event object is posted, even if its content equals the old one.
        Event<RecommendItemViewModel.RecommendItemData> before = viewModel.getRecommendData().getValue();
        viewModel.fetchRecommend(reset);
        // Up to 300 rounds of looper idle plus a 10 ms sleep, which is about three seconds. On
        // timeout the old event is read.
        for (int i = 0; i < 300 && viewModel.getRecommendData().getValue() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A one-element array lets the lambda store the content, since a lambda may only capture
        // effectively final locals.
        final RecommendItemViewModel.RecommendItemData[] content = new RecommendItemViewModel.RecommendItemData[1];
        // If dispatch never passes content to the lambda, the slot stays null and fetch returns
        // null.
        viewModel.getRecommendData().getValue().dispatch(data -> content[0] = data);
        return content[0];
    }

    @Test
    public void pageCarriesItemsWithTheSkuChosenForThemAndTellsIfMoreFollow() throws Exception {
        // itemTotal is 15 and two items are on the page. transItems picks SKU s9 with count 3 for
        // item a1, which differs from A1 only in case.
        answer("{\"data\":{\"itemTotal\":15,"
                + "\"itemList\":[{\"itemId\":\"A1\"},{\"itemId\":\"B2\"}],"
                + "\"transItems\":[{\"itemId\":\"a1\",\"skuId\":\"s9\",\"count\":3}]}}");
        RecommendItemViewModel viewModel = new RecommendItemViewModel();
        viewModel.setRecId("rec-1");

        // reset true starts from the first page.
        RecommendItemViewModel.RecommendItemData page = fetch(viewModel, true);

        assertEquals(1, page.page);
        // 1 page of 10 shown of 15
        assertTrue(page.hasMore);
        assertEquals(2, page.items.size());
        // the SKU chosen for A1 is matched ignoring case
        assertEquals("s9", page.items.get(0).selectedSkuId);
        assertEquals(3, page.items.get(0).skuCount);
        // B2 has none chosen and no SKUs, so it counts as one piece without SKU
        assertEquals("none", page.items.get(1).selectedSkuId);
        assertEquals(1, page.items.get(1).skuCount);

        // reset false asks for the next page, and the same file answers it. Page 2 times 10 is 20,
        // which covers all 15, so no more pages follow.
        RecommendItemViewModel.RecommendItemData second = fetch(viewModel, false);
        assertEquals(2, second.page);
        assertFalse(second.hasMore);
    }

    @Test
    public void failedPageIsPostedEmptyAndAskedForAgain() throws Exception {
        RecommendItemViewModel viewModel = new RecommendItemViewModel();
        viewModel.setRecId("rec-1");

        // no answer file: the gateway fails
        assertNull(fetch(viewModel, true));

        // A reply now exists: itemTotal 3 with a single item.
        answer("{\"data\":{\"itemTotal\":3,\"itemList\":[{\"itemId\":\"A1\"}]}}");
        // reset is false, yet page comes back as 1, so the failed load did not advance the page
        // count. One page of 10 covers the total of 3, so hasMore is false.
        RecommendItemViewModel.RecommendItemData retry = fetch(viewModel, false);
        assertEquals(1, retry.page);
        assertFalse(retry.hasMore);
    }
}
