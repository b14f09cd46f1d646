/*
 * Checks that the search links open the right screens. Each link is navigated from a bare host
 * activity with its extra values, and the started intent must name the expected screen. That
 * screen is then started with the same intent and must stay open.
 */
package com.talvario.designersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;
import com.talvario.utils.NavUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The search links that the home top bar and the search page follow open the search and result screens. */
@RunWith(RobolectricTestRunner.class)
public class DesignerSearchRoutesTest {

    /**
     * Runs before each test, so every screen starts with the application set and the layout
     * container initialised with an app version.
     */
    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
    }

    /**
     * kvs holds extra values as key, value pairs in order, such as search_default_words then sofa.
     * The host records the intent NavUtils starts, and that intent is reused to build the screen.
     * The screen's posted work runs before the finishing check, and the screen is then taken
     * through pause, stop and destroy.
     */
    private <T extends Activity> void opens(Class<T> screen, String link, String... kvs) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavUtils.navigate(host, link, kvs);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTopBarSearchLinkOpensTheSearchScreen() {
        opens(DesignerSearchV2Activity.class, "talvario://m.talvario.com/newSearch", "search_default_words", "sofa");
    }

    @Test
    public void aSearchOpensTheResultScreenWithItsKeyword() {
        opens(DesignerSearchResultActivity.class, "talvario://m.talvario.com/searchResult", "searchKey", "sofa");
    }
}
