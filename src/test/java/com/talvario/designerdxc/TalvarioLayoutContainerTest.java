/*
 * Robolectric tests for TalvarioLayoutContainer. Each test builds a page with page() and feeds it
 * through setData or updateFromJson. It then lays out the container's view with showList and
 * checks the adapter's row count, the main model's children, card fields or the recorded load-more
 * requests. startContainer runs before every test: it starts the container engine and builds a
 * container whose load-more callback appends to loadMoreCalls. In these tests showList comes after
 * the data calls, because rows and requests only appear once the view is measured, laid out and
 * the main looper drained.
 */
package com.talvario.designerdxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalvarioLayoutContainerTest {

    /**
     * Holds each argument passed to the load-more callback, in call order; JUnit makes a new test
     * instance per method, so every test starts with an empty list.
     */
    private final List<Integer> loadMoreCalls = new ArrayList<>();
    private TalvarioLayoutContainer container;

    /** A page response: a root holding one linear list with the given items. */
    private static JSONObject page(String... itemIds) {
        // Starts the data map with the root and list nodes; each id then adds a designer_item node
        // keyed item_<id> whose title is t<id>, so page("11") adds item_11 with title t11.
        StringBuilder data = new StringBuilder("{\"root_1\":{\"type\":\"root\",\"id\":\"root\"},"
                + "\"list_1\":{\"type\":\"list\",\"id\":\"list\",\"layout\":{\"type\":\"linear\"}}");
        // Collects the item keys for the list's entry in the hierarchy; the length check puts a
        // comma only between keys, so ids 11 and 12 give "item_11","item_12", and no ids give an
        // empty array.
        StringBuilder children = new StringBuilder();
        for (String id : itemIds) {
            data.append(",\"item_").append(id).append("\":{\"type\":\"designer_item\",\"id\":\"")
                    .append(id).append("\",\"fields\":{\"title\":\"t").append(id).append("\"}}");
            children.append(children.length() == 0 ? "" : ",").append("\"item_").append(id).append('"');
        }
        data.append('}');
        // Wraps the data with a hierarchy (root_1 holds list_1, list_1 holds the item keys in
        // argument order) and a container entry mapping the designer_item type to its template.
        return JSON.parseObject("{\"data\":{\"data\":" + data
                + ",\"hierarchy\":{\"root\":\"root_1\",\"structure\":{\"root_1\":[\"list_1\"],\"list_1\":["
                + children + "]}},\"container\":{\"data\":[{\"containerType\":\"dinamicx\",\"name\":\"designer_item\","
                + "\"version\":\"3\",\"url\":\"https://templates.invalid/designer_item.zip\",\"type\":[\"designer_item\"]}]}}}");
    }

    @Before
    public void startContainer() {
        // Robolectric gives each test a new application, so the globals and the engine are set up
        // again before every test.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        // loadMoreCalls::add turns each load-more request into one recorded integer.
        container = new TalvarioLayoutContainer.Builder(RuntimeEnvironment.getApplication())
                .setPageName("Page_Test")
                .setLoadMoreCallback(loadMoreCalls::add)
                .build();
    }

    private RecyclerView showList() {
        // Measuring and laying the root out at 1080x1920 lets the RecyclerView bind its rows, and
        // idling the main looper runs work posted to the main thread before any assertion.
        ViewGroup root = container.createContainerView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(root);
        assertNotNull(list.getAdapter());
        return list;
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null when the tree
     * holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void setDataShowsTheItemsAndAsksForTheNextPageAtTheEnd() {
        container.setData(page("11", "12"));
        RecyclerView list = showList();

        // two items and the load-more footer
        assertEquals(3, list.getAdapter().getItemCount());
        // Both rows fit on the 1920-pixel screen, so the end of the list is in view at once and
        // exactly one request is made, recorded as -1.
        assertEquals(1, loadMoreCalls.size());
        assertEquals(-1, (int) loadMoreCalls.get(0));
    }

    @Test
    public void nextPageIsAppendedToTheMainList() {
        container.setData(page("11", "12"));
        RecyclerView list = showList();

        container.updateFromJson(page("21", "22", "23"));

        // The second page's three items are appended to the two already shown: 2 + 3 = 5 children
        // in the model, and 5 rows plus the footer = 6 in the adapter.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(5, container.getMainModel().getChildren().size());
    }

    @Test
    public void freshDataAfterACollapsedMainListAsksForTheNextPageAgain() {
        container.setData(page("11"));
        // The list is collapsed before fresh data arrives; the assertions require the next setData
        // and showList to give one request with -1 again.
        container.collapseToCommonStateAt(-1);

        container.setData(page("21", "22"));
        showList();

        assertEquals(1, loadMoreCalls.size());
        assertEquals(-1, (int) loadMoreCalls.get(0));
    }

    @Test
    public void aShownCardWithEmptyCountsGetsZeroCountsAndACollectedOneAFavorite() {
        container.setData(page("11"));
        // The first card's fields are edited in place on the model, so binding in showList sees
        // these values and its writes land in this same object.
        JSONObject fields = container.getMainModel().getChildren().get(0).getFields();
        fields.put("isCollected", true);
        fields.put("designerFavoriteCount", "");
        fields.put("pvCount", "");
        fields.put("buyerCount", "");

        // Binding fills the empty counts: the favourite count becomes 1 because isCollected is
        // true, and the other two become 0.
        showList();

        assertEquals("1", fields.getString("designerFavoriteCount"));
        assertEquals("0", fields.getString("pvCount"));
        assertEquals("0", fields.getString("buyerCount"));
    }

    @Test
    public void noMoreRequestsAfterTheMainListEnds() {
        container.setData(page("11"));
        // Marking the main list ended before it is shown means reaching its end makes no request.
        container.setMainLoadMoreEnd();
        showList();

        assertTrue(loadMoreCalls.isEmpty());
    }
}
