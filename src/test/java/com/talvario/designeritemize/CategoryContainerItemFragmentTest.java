/*
 * Hosts CategoryContainerItemFragment in a plain FragmentActivity after starting the layout
 * container. It then checks that the child page the container adds received the categoryListId
 * argument, and that the container's back view finishes the host.
 */
package com.talvario.designeritemize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;
import com.talvario.designercategory.R;
import com.talvario.designeritemize.views.CategoryItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The category page container (nothing in this version hosts it): it shows the category page with its own arguments, and back closes the host. */
@RunWith(RobolectricTestRunner.class)
public class CategoryContainerItemFragmentTest {

    @Test
    public void theContainerShowsTheCategoryPageAndBackClosesTheHost() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The launcher's start of the layout container that the page lists in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryContainerItemFragment container = new CategoryContainerItemFragment();
        Bundle args = new Bundle();
        args.putString("categoryListId", "42");
        container.setArguments(args);
        // commitNow attaches the container synchronously so its view exists. The idle then runs
        // anything it posted to the main looper before the child list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        ShadowLooper.idleMainLooper();

        // Takes the first child fragment and casts it, so the test fails with an exception if no
        // child was added or the first is not a CategoryItemFragment.
        CategoryItemFragment page = (CategoryItemFragment) container.getChildFragmentManager().getFragments().get(0);
        assertEquals("42", page.getArguments().getString("categoryListId"));
        View back = container.getView().findViewById(R.id.nav_back);
        back.performClick();
        // isFinishing becomes true once finish() has been called on the host.
        assertTrue(host.isFinishing());
    }
}
