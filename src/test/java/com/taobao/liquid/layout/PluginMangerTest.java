/*
 * Checks that a CellTrackPlugin added to PluginManger commits an exposure when a cell is bound to
 * a view and a click when the cell is clicked. Each is read from the cell's extras through the key
 * provider's parseTrackInfo. A track type that is not a number commits nothing, and no exception
 * reaches the test.
 */
package com.taobao.liquid.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.dataparse.ContainerDataParser;
import com.taobao.liquid.layout.dataparse.TrackInfo;
import com.taobao.liquid.layout.plugin.CellTrackPlugin;
import com.taobao.liquid.layout.support.PluginManger;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.structure.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginMangerTest {

    /**
     * Each commit is logged as page/actionType/custom.
     */
    private final List<String> commits = new ArrayList<>();

    /**
     * Only parseTrackInfo matters here; it maps "page", "type" and "name" into the TrackInfo
     * fields.
     */
    private final ContainerDataParser.ProtocolKeyProvider keys = new ContainerDataParser.ProtocolKeyProvider() {
        public String getCellTypeKey() { return "type"; }
        public String getCardTypeKey() { return "type"; }
        public String getItemsKey() { return "items"; }
        public String getComponentInfoKey() { return "componentInfo"; }
        public ComponentInfo parseComponentInfo(JSONObject json) { return new ComponentInfo(json); }
        public TrackInfo parseTrackInfo(JSONObject json) {
            TrackInfo info = new TrackInfo();
            info.mPageName = json.getString("page");
            info.mTrackType = json.getString("type");
            info.mTrackName = json.getString("name");
            return info;
        }
    };

    private PluginManger plugins() {
        PluginManger manager = new PluginManger();
        manager.addCellPlugin(new CellTrackPlugin(keys,
                (pageName, actionType, custom, params) -> commits.add(pageName + "/" + actionType + "/" + custom)));
        return manager;
    }

    @Test
    public void bindingACellCommitsItsExposureAndAClickItsClick() {
        BaseCell cell = new BaseCell();
        // exposureParam is used when the cell is bound, clickParam when it is clicked.
        cell.extras = JSON.parseObject("{\"exposureParam\":{\"page\":\"Home\",\"type\":\"2201\",\"name\":\"feed_show\"},"
                + "\"clickParam\":{\"page\":\"Home\",\"type\":\"2101\",\"name\":\"feed_click\"}}");
        View view = new View(RuntimeEnvironment.getApplication());
        PluginManger manager = plugins();

        // Binding first, then clicking, puts the exposure at index 0 and the click at index 1.
        manager.bindView(cell, view);
        manager.onCellClick(cell, view);

        assertEquals(2, commits.size());
        assertEquals("Home/2201/feed_show", commits.get(0));
        assertEquals("Home/2101/feed_click", commits.get(1));
    }

    @Test
    public void aBadTrackTypeIsSwallowedAndNothingIsCommitted() {
        BaseCell cell = new BaseCell();
        // The type "show" is not numeric, unlike "2201" in the test above.
        cell.extras = JSON.parseObject("{\"exposureParam\":{\"page\":\"Home\",\"type\":\"show\",\"name\":\"x\"}}");

        plugins().bindView(cell, new View(RuntimeEnvironment.getApplication()));

        // Nothing is committed and the test still passes, so the failure is handled inside the
        // plugin.
        assertTrue(commits.isEmpty());
    }
}
