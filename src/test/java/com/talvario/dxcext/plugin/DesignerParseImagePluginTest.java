/*
 * Builds a container with a root, one linear list and three designer_item cards, shows it in a
 * host activity, and after the main looper has run reads back each card's fields to check the
 * aspect ratio the registered plugins left there. The data is a flat map of components plus a
 * hierarchy that puts the root over the list and the list over the three cards. It also carries a
 * template entry for the card type.
 */
package com.talvario.dxcext.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.dxcext.InitTalvarioContainer;
import com.taobao.android.dxcontainer.DXContainerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

/** The container's registered plugins give each shown card an image aspect ratio from its cover size. */
@RunWith(RobolectricTestRunner.class)
public class DesignerParseImagePluginTest {

    /**
     * Returns one map entry, with a leading comma, keyed "item_" plus the id; for example,
     * item("wide", f) gives ,"item_wide":{"type":"designer_item","id":"wide","fields":f}.
     */
    private static String item(String id, String fields) {
        return ",\"item_" + id + "\":{\"type\":\"designer_item\",\"id\":\"" + id + "\",\"fields\":" + fields + "}";
    }

    @Test
    public void shownCardsGetTheirCoverRatioClampedAndAGivenRatioStays() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Runs the container init, which registers the plugins, before the container below is
        // built.
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), new HashMap<>());
        TalvarioLayoutContainer container = new TalvarioLayoutContainer.Builder(RuntimeEnvironment.getApplication())
                .setPageName("Page_Test").build();
        container.setData(JSON.parseObject("{\"data\":{\"data\":{\"root_1\":{\"type\":\"root\",\"id\":\"root\"},"
                + "\"list_1\":{\"type\":\"list\",\"id\":\"list\",\"layout\":{\"type\":\"linear\"}}"
                + item("wide", "{\"coverWidth\":800,\"coverHeight\":600}")
                + item("tall", "{\"coverWidth\":300,\"coverHeight\":1000}")
                + item("given", "{\"coverWidth\":800,\"coverHeight\":600,\"aspectRatio\":0.9}")
                + "},\"hierarchy\":{\"root\":\"root_1\",\"structure\":{\"root_1\":[\"list_1\"],"
                + "\"list_1\":[\"item_wide\",\"item_tall\",\"item_given\"]}},\"container\":{\"data\":[{\"containerType\":\"dinamicx\","
                + "\"name\":\"designer_item\",\"version\":\"3\",\"url\":\"https://templates.invalid/designer_item.zip\","
                + "\"type\":[\"designer_item\"]}]}}}"));

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // Attaching the container view and idling the main looper let the container lay out the
        // cards before their fields are read.
        host.get().setContentView(container.createContainerView());
        shadowOf(Looper.getMainLooper()).idle();

        // The children come back in the hierarchy's order: wide, tall, given.
        List<DXContainerModel> cards = container.getMainModel().getChildren();
        JSONObject wide = cards.get(0).getFields();
        JSONObject tall = cards.get(1).getFields();
        JSONObject given = cards.get(2).getFields();
        // 800/600 is 1.333…, and 1.33 is expected, so the ratio keeps two decimals.
        assertEquals(1.33d, wide.getDoubleValue("aspectRatio"), 1e-9);
        // 300/1000 would be 0.3, but 0.53 is expected, so a narrow cover's ratio is raised to that
        // floor.
        assertEquals(0.53d, tall.getDoubleValue("aspectRatio"), 1e-9);
        // An aspectRatio already present in the fields is kept, not recomputed from 800/600.
        assertEquals(0.9d, given.getDoubleValue("aspectRatio"), 1e-9);
        host.pause().stop().destroy();
    }
}
