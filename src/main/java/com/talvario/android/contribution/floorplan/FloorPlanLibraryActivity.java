/*
 * Hosts the floor-plan search fragment and passes the chosen plan to FloorPlanSelector, which
 * relays it to whoever opened this screen.
 */
package com.talvario.android.contribution.floorplan;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.floorplan.fragment.FloorPlanSearchFragment;
import com.talvario.base.components.BaseFragmentActivity;

public class FloorPlanLibraryActivity  extends BaseFragmentActivity implements FloorPlanSearchFragment.OnFloorPlanSelectListener {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return FloorPlanSearchFragment.newInstance();
    }

    @Override
    public void onFloorPlanSelected(JSONObject floorPlan) {
        // The listener is notified before finish(), and onDestroy clears it afterwards. So a
        // selection and a back press both end with no listener held.
        FloorPlanSelector.getInstance().notifySelected(floorPlan);
        finish();
    }

    @Override
    protected void onDestroy() {
        FloorPlanSelector.getInstance().clearListener();
        super.onDestroy();
    }
}
