/*
 * Checks how DesignerSelectionCenter hands a config object from launch to the screen it starts:
 * the screen obtains that same instance, keeps it through a rotation and loses it once destroyed.
 * The started intent is replayed into plain ComponentActivity instances, so the hand-over works
 * through the intent and the activity lifecycle, not through the selection screen's own code.
 */
package com.talvario.android.contribution.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.talvario.android.contribution.selection.view.SelectionHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** launch hands its config to the selection screen, which drops it when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class DesignerSelectionCenterTest {

    @Test
    public void launchedScreenObtainsTheConfigUntilItIsDestroyed() {
        ComponentActivity caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DesignerSelectionConfig config = new DesignerSelectionConfig.Builder().build();
        DesignerSelectionCenter.launch(caller, config);
        // The intent is read from the caller's shadow, since launch starts the screen from the
        // caller.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(SelectionHomeActivity.class.getName(), started.getComponent().getClassName());

        // Only create() runs, and that is enough for obtainConfig to return the launched config.
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class, started).create();
        assertSame(config, DesignerSelectionCenter.obtainConfig(screen.get()));
        screen.destroy();

        // The same intent after the destroy gives a different object, so the config was dropped
        // when the first screen ended.
        ActivityController<ComponentActivity> again = Robolectric.buildActivity(ComponentActivity.class, started).create();
        assertNotSame(config, DesignerSelectionCenter.obtainConfig(again.get()));
    }

    @Test
    public void aScreenRecreatedByRotationKeepsTheConfig() {
        ComponentActivity caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DesignerSelectionConfig config = new DesignerSelectionConfig.Builder().build();
        DesignerSelectionCenter.launch(caller, config);
        Intent started = shadowOf(caller).getNextStartedActivity();

        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class, started).setup();
        // Obtains the config once before recreating, so a live screen holds it when the rotation
        // happens.
        DesignerSelectionCenter.obtainConfig(screen.get());
        // recreate destroys and rebuilds the activity as a configuration change does; the config
        // must outlast that destroy, unlike the final one in the other test.
        screen.recreate();
        assertSame(config, DesignerSelectionCenter.obtainConfig(screen.get()));
        screen.destroy();
    }
}
