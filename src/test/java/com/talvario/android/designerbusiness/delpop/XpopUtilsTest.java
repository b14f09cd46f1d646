/*
 * Exercises XpopUtils.show, which puts a DeletePopupView into the activity's decor view for an
 * anchor, and checks both ways the popup closes. setUp gives the activity a FrameLayout holding a
 * 300 by 100 pixel TextView that serves as the anchor. shownPopup looks for the popup among the
 * decor view's direct children. Each test idles the main looper after show, then clicks either the
 * delete row or the popup itself and counts deletes through the callback.
 */
package com.talvario.android.designerbusiness.delpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs the plain platform Application here instead of the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XpopUtilsTest {

    private Activity activity;
    private View anchor;
    /**
     * Raised only by the delete callback; each test starts from zero because JUnit makes a new
     * instance per test.
     */
    private int deletes;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        anchor = new TextView(activity);
        // A fixed size in pixels gives the anchor real bounds for the popup to be placed against.
        content.addView(anchor, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(content);
    }

    /**
     * Only direct children of the decor view are searched; a null result is how the first test
     * sees that the popup was removed.
     */
    private BasePopupView shownPopup() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof DeletePopupView) {
                return (BasePopupView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theDeleteRowAboveAnItemReportsTheDeleteAndCloses() {
        XpopUtils.show(activity, anchor, () -> deletes++);
        // Runs the work the popup posted while being shown, so it is attached before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        BasePopupView popup = shownPopup();
        assertNotNull(popup);
        assertTrue(popup.isShow());

        // One click on the delete row must call the callback exactly once and also dismiss the
        // popup.
        popup.findViewById(R.id.rl_delete).performClick();

        assertEquals(1, deletes);
        assertFalse(popup.isShow());
        // Beyond isShow turning false, the popup view must be gone from the decor view.
        assertEquals(null, shownPopup());
    }

    @Test
    public void aTapBesideThePopupClosesItWithoutDeleting() {
        XpopUtils.show(activity, anchor, () -> deletes++);
        shadowOf(Looper.getMainLooper()).idle();
        BasePopupView popup = shownPopup();

        // A click on the popup's own root, outside its delete row, stands for a tap beside it.
        popup.performClick();

        assertEquals(0, deletes);
        assertFalse(popup.isShow());
    }
}
