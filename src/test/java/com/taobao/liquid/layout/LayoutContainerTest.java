/*
 * Drives LayoutContainer end to end. A builder wires in a RecyclerView, a native component
 * registered under a component name, and a click listener, and setData or appendData then fill the
 * container with cells from fastjson pages. postCard creates plain TextViews and binds each item's
 * title, so a laid-out list shows real text that can be clicked. Two tests skip layout and read
 * only getCells and findCardById, to check the load-more end and error rows and the merging of an
 * appended waterfall page. The clicks list is filled by the listener so tests can read what was
 * reported.
 */
package com.taobao.liquid.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.renderservice.INativeComponent;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.structure.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutContainerTest {

    /**
     * One card of two items, each of whose componentName matches the Native component registered
     * as PostCard in every test.
     */
    private static final String FEED = "[{\"name\":\"oneColumn\",\"identify\":\"feed\","
            + "\"componentInfo\":[{\"name\":\"PostCard\",\"type\":\"Native\",\"version\":\"1\"}],"
            + "\"items\":[{\"componentName\":\"PostCard\",\"id\":\"p1\",\"title\":\"Loft in blue\"},"
            + "{\"componentName\":\"PostCard\",\"id\":\"p2\",\"title\":\"Small kitchen\"}]}]";

    private final List<String> clicks = new ArrayList<>();

    /**
     * createView ignores the ComponentInfo and returns a new TextView for each item, and mountView
     * reports success after copying the title.
     */
    private final INativeComponent postCard = new INativeComponent() {
        @Override
        public View createView(Context context, ViewGroup parent, ComponentInfo cellInfo) {
            return new TextView(context);
        }

        @Override
        public boolean mountView(JSONObject data, View view) {
            ((TextView) view).setText(data.getString("title"));
            return true;
        }

        @Override
        public void unMountView(JSONObject data, View view) {
        }
    };

    /**
     * A RecyclerView creates child views only during layout, so this measures it at exactly 1080
     * by 1920 and lays it out. Without this step getChildAt(0) would return null.
     */
    private RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aFeedIsShownThroughItsNativeComponentsAndTheirClicksReachTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LayoutContainer container = new LayoutContainer.Builder(context, "home")
                .setRecyclerView(list)
                .registerNativeWidget("PostCard", postCard)
                .setClickListener((view, params, cell) -> clicks.add(params[0] + " " + cell.id_2))
                .build();

        // Data is set before layout, so the first layout pass already binds both items.
        container.setData(JSON.parseArray(FEED));
        laidOut(list);

        assertEquals(2, container.getCells().size());
        // Child 0 is the first item's TextView, because the FEED card has no header.
        TextView first = (TextView) list.getChildAt(0);
        assertEquals("Loft in blue", first.getText().toString());
        first.performClick();
        assertEquals("PostCard p1", clicks.get(0));
    }

    @Test
    public void theEndAndErrorRowsAreAddedAndTheErrorRowRemovedById() {
        LayoutContainer container = containerWithoutList();
        container.setData(JSON.parseArray(FEED));

        // The error row is added as a cell of its own card, giving three cells after the two
        // posts.
        container.showLoadMoreNetworkErrorView();
        assertEquals(3, container.getCells().size());
        // That card is found by the id "feedsNetworkErrorView", and the new last cell points back
        // to it as its parent.
        assertSame(container.findCardById("feedsNetworkErrorView"), container.getCells().get(2).parent);

        container.hideLoadMoreNetworkErrorView();
        // Hiding removes the whole card by that id.
        assertNull(container.findCardById("feedsNetworkErrorView"));
        container.showLoadMoreEndView();
        // The end row then takes third place, so the count is three again and no error row
        // remains.
        assertEquals(3, container.getCells().size());
    }

    @Test
    public void aPageAppendedToAWaterfallKeepsTheCardsAfterItsFirst() {
        LayoutContainer container = containerWithoutList();
        String info = "\"componentInfo\":[{\"name\":\"PostCard\",\"type\":\"Native\",\"version\":\"1\"}]";
        container.setData(JSON.parseArray("[{\"name\":\"waterfall\"," + info
                + ",\"items\":[{\"componentName\":\"PostCard\",\"id\":\"p1\"},"
                + "{\"componentName\":\"PostCard\",\"id\":\"p2\"}]}]"));

        // The appended page starts with another waterfall card, followed by a oneColumn card
        // identified as "more".
        container.appendData(JSON.parseArray("[{\"name\":\"waterfall\"," + info
                + ",\"items\":[{\"componentName\":\"PostCard\",\"id\":\"p3\"}]},"
                + "{\"name\":\"oneColumn\",\"identify\":\"more\"," + info
                + ",\"items\":[{\"componentName\":\"PostCard\",\"id\":\"p4\"}]}]"));

        List<BaseCell> cells = container.getCells();
        // There are four cells in order: p3 follows p1 and p2, and p4, from the card after the
        // first waterfall, is kept rather than dropped.
        assertEquals(4, cells.size());
        assertEquals("p3", cells.get(2).id_2);
        assertEquals("p4", cells.get(3).id_2);
    }

    /**
     * Builds the same container with a RecyclerView that is never measured or laid out, for tests
     * that read cells rather than views. Its listener records only the first param.
     */
    private LayoutContainer containerWithoutList() {
        Context context = RuntimeEnvironment.getApplication();
        return new LayoutContainer.Builder(context, "home")
                .setRecyclerView(new RecyclerView(context))
                .registerNativeWidget("PostCard", postCard)
                .setClickListener((view, params, cell) -> clicks.add(String.valueOf(params[0])))
                .build();
    }
}
