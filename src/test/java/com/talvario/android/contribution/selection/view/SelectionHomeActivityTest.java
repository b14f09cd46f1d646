/*
 * Launches the selection screen through DesignerSelectionCenter and checks two lifecycle cases.
 * Goods given to outputGoods reach the config's listener once the screen is destroyed, and
 * recreating the screen leaves a single home fragment. The second test initializes the layout
 * engine first, since the home page's lists are layout-engine pages.
 */
package com.talvario.android.contribution.selection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.DesignerSelectionConfig;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The goods picked in the selection screen reach the caller's listener when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SelectionHomeActivityTest {

    @Test
    public void pickedGoodsReachTheListenerWhenTheScreenCloses() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ComponentActivity caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The one-slot array lets the lambda listener record the goods it receives.
        final SelectionGoods[] result = new SelectionGoods[1];
        DesignerSelectionCenter.launch(caller, new DesignerSelectionConfig.Builder()
                .setListener(goods -> result[0] = goods).build());

        // Built from the intent launch started, so the screen finds the config holding the
        // listener.
        ActivityController<SelectionHomeActivity> screen = Robolectric.buildActivity(SelectionHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).create();
        SelectionGoods goods = new SelectionGoods();
        // The goods are only handed over here; the assertion comes after destroy, when the screen
        // closes.
        screen.get().outputGoods(goods);
        screen.destroy();
        // The very instance passed to outputGoods reaches the listener.
        assertSame(goods, result[0]);
    }

    @Test
    public void aRotatedScreenKeepsOneHomePage() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The home page's lists are layout-engine pages; the app's start builds the engine.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        ComponentActivity caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DesignerSelectionCenter.launch(caller, new DesignerSelectionConfig.Builder().build());
        ActivityController<SelectionHomeActivity> screen = Robolectric.buildActivity(SelectionHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();

        // Recreating restores the saved fragments; if the screen also added its home fragment
        // again, there would be two.
        screen.recreate();

        // Counts fragments carrying the home page's tag; exactly one must remain.
        int homes = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (SelectionHomeFragment.TAG_SELECTION_HOME.equals(fragment.getTag())) {
                homes++;
            }
        }
        assertEquals(1, homes);
        screen.pause().stop().destroy();
    }
}
