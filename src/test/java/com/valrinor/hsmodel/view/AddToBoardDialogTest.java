/*
 * Opens the add-to-board sheet on a bare host with no gateway answers and hands it a board to
 * collect into. It then checks that the failed collect shows a toast but adds no CustomCenterPopup
 * to the host window. The host is registered with ActivityHelper only for the test's length.
 * Waiting on the toast bounds how long the collect, which runs off the main thread, may take.
 */
package com.valrinor.hsmodel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.widget.CustomCenterPopup;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.test.MainLooperWait;
import com.valrinor.hsmodel.model.ModelBoardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The add-to-board sheet as a collect hands it a board. */
@RunWith(RobolectricTestRunner.class)
public class AddToBoardDialogTest {

    @Test
    public void aFailedCollectShowsNoAddedPopup() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // No answers: the gateway fails the collect.
        System.clearProperty("mtopsdk.answers.dir");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityHelper.addActivity(controller.get());
        try {
            // From Java the Kotlin start function is reached through Companion. The list carries
            // the single model id and ADD selects the adding action.
            AddToBoardDialog dialog = AddToBoardDialog.Companion.start(Collections.singletonList("m1"),
                    controller.get().getSupportFragmentManager(), AddToBoardDialog.ActionType.ADD, null, null, "test");
            ShadowLooper.idleMainLooper();
            dialog.collectToBoard(new ModelBoardInfo("b1", "Kitchen", null, 0, null, null, 0));
            // The toast is the sign that the failed collect has come back, so the popup count is
            // taken only after one has been shown.
            MainLooperWait.idleUntil(5000, () -> ShadowToast.shownToastCount() > 0);
            assertNotNull(ShadowToast.getLatestToast());
            ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
            // Only the decor view's direct children are counted when looking for a
            // CustomCenterPopup.
            int popups = 0;
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof CustomCenterPopup) popups++;
            }
            assertEquals(0, popups);
        } finally {
            ActivityHelper.removeActivity(controller.get());
            controller.pause().stop().destroy();
        }
    }
}
