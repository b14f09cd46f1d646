/*
 * Launches the selection screen with a listener in its config, then calls outputGoods on the
 * created screen and destroys it. The listener is expected to receive the very same goods object,
 * and the check comes after destroy because the hand-over is tied to the screen closing.
 */
package com.talvario.android.contribution.selection.view;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import androidx.activity.ComponentActivity;

import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.DesignerSelectionConfig;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The goods picked in the selection screen reach the caller's listener when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SelectionHomeActivityTest {

    @Test
    public void pickedGoodsReachTheListenerWhenTheScreenCloses() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ComponentActivity caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A one-element array gives the lambda a place to store the goods, since it can only
        // capture effectively final locals.
        final SelectionGoods[] result = new SelectionGoods[1];
        DesignerSelectionCenter.launch(caller, new DesignerSelectionConfig.Builder()
                .setListener(goods -> result[0] = goods).build());

        // The screen is only created, not started or resumed. That is enough for it to obtain the
        // config, and with it the listener, from the intent.
        ActivityController<SelectionHomeActivity> screen = Robolectric.buildActivity(SelectionHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).create();
        SelectionGoods goods = new SelectionGoods();
        // outputGoods passes in the goods, and the destroy on the next line is the step expected
        // to deliver them to the listener.
        screen.get().outputGoods(goods);
        screen.destroy();
        assertSame(goods, result[0]);
    }
}
