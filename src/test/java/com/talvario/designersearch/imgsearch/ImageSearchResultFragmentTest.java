package com.talvario.designersearch.imgsearch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;
import com.talvario.designersearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The image search result panel (its image search screen is not in this version) opens with its filter and lists; back closes the host. */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchResultFragmentTest {

    @Test
    public void thePanelOpensWithItsListsAndBackClosesTheHost() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The launcher's start of the layout container that the page lists in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageSearchResultFragment panel = new ImageSearchResultFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        ShadowLooper.idleMainLooper();
        assertNotNull(panel.getView().findViewById(R.id.recyclerview));
        assertNotNull(panel.getView().findViewById(R.id.filterView));
        panel.getView().findViewById(R.id.iv_back).performClick();
        assertTrue(host.isFinishing());
    }
}
