/*
 * Builds the board detail screen under Robolectric with a board passed as its "data" extra, then
 * walks the edit bar through one full cycle: hidden at first, shown once the view model enters
 * manage mode, and hidden again after the undo view is tapped. Before each visibility check the
 * main looper is idled, so the view updates posted by the mode change have landed.
 */
package com.valrinor.hsmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hsmodel.model.ModelBoardInfo;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A board's detail shows its edit bar (count, move, delete) only in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class ModelBoardDetailEditBarTest {

    @Test
    public void theEditBarShowsOnlyInManageMode() {
        // The application and both API registrations are in place before the activity is built,
        // because setup() runs the screen's creation at once and anything it looks up through them
        // must already be there.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelBoardDetailActivity.class)
                .putExtra("data", new ModelBoardInfo("b1", "Kitchen", "2", 0, null, "u1", 0));
        ActivityController<ModelBoardDetailActivity> detail = Robolectric.buildActivity(ModelBoardDetailActivity.class, intent).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            View editBar = detail.get().findViewById(R.id.llEditInfo);
            assertEquals(View.GONE, editBar.getVisibility());

            // Manage mode is entered through the view model, and left through the screen's own
            // undo view, so both directions of the toggle are covered by the same bar reference.
            detail.get().getViewModel().startManager();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, editBar.getVisibility());

            detail.get().findViewById(R.id.tvUndoManager).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, editBar.getVisibility());
        } finally {
            // Teardown sits in finally so the screen is paused, stopped and destroyed even when an
            // assertion fails.
            detail.pause().stop().destroy();
        }
    }
}
