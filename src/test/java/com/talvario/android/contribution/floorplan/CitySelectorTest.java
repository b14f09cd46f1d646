/*
 * Shows the floor-plan city selector inside a plain fragment activity and counts the items in its
 * province and city lists once they fill. The helper gets the host, its fragment manager and a
 * pick callback that does nothing, and puts the selector into a container view made here with a
 * generated id.
 */
package com.talvario.android.contribution.floorplan;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.floorplan.helper.CitySelectorHelper;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The floor-plan search's city selector lists the bundled provinces and the first one's cities. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectorTest {

    @Test
    public void theSelectorListsProvincesAndTheFirstProvincesCities() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FrameLayout container = new FrameLayout(host.get());
            // The selector is placed into the container by id, so the view gets a unique id before
            // it becomes the content view.
            container.setId(android.view.View.generateViewId());
            host.get().setContentView(container);
            new CitySelectorHelper(host.get(), host.get().getSupportFragmentManager(), (province, city) -> { })
                    .showCitySelector(container.getId());
            // The city list fills only later, so the test idles up to 5000 ms until it has items.
            MainLooperWait.idleUntil(5000, () -> count(host.get(), R.id.rvCitySelectorCity) > 0);
            // The bundled data yields 4 provinces, and the first province has 1 city.
            assertEquals(4, count(host.get(), R.id.rvCitySelectorProvince));
            assertEquals(1, count(host.get(), R.id.rvCitySelectorCity));
        } finally {
            // finally destroys the host even when an assertion fails.
            host.pause().stop().destroy();
        }
    }

    /**
     * Returns 0 while the list view or its adapter is not there yet, so the polling condition can
     * run before the selector is shown.
     */
    private static int count(FragmentActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
