/*
 * Checks that CommonWidgetManager's empty, error and loading kits resolve to the app's own UIKit
 * classes, and that the empty kit can build a view. It also checks that CCManager.callForValue
 * returns null both for an unknown action on Common_Widget and for an unknown component name. The
 * plain Application class set by @Config is registered in AppGlobals before each test.
 */
package com.talvario.commonview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.talvario.android.designerbusiness.uikit.TalvarioEmptyUIKit;
import com.talvario.android.designerbusiness.uikit.TalvarioErrorUIKit;
import com.talvario.android.designerbusiness.uikit.TalvarioLoadingUIKit;
import com.talvario.appinfo.AppGlobals;
import com.talvario.cc.CCManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWidgetManagerTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theAppsOwnKitsComeFromTheCommonWidgetComponent() {
        assertTrue(CommonWidgetManager.getEmptyUIKit() instanceof TalvarioEmptyUIKit);
        assertTrue(CommonWidgetManager.getErrorUIKit() instanceof TalvarioErrorUIKit);
        assertTrue(CommonWidgetManager.getLoadingUIKit() instanceof TalvarioLoadingUIKit);
        // The view is built from the application context; no activity is involved.
        View empty = CommonWidgetManager.getEmptyUIKit().createView(RuntimeEnvironment.getApplication());
        assertNotNull(empty);
    }

    @Test
    public void anActionTheComponentDoesNotAnswerGivesNoValue() {
        assertNull(CCManager.callForValue("Common_Widget", "Get_Unknown_Kit", null, null));
        assertNull(CCManager.callForValue("No_Such_Component", "Get_Empty_Kit", null, null));
    }
}
