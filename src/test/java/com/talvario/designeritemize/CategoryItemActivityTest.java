/*
 * Starts CategoryItemActivity with a VIEW intent carrying a category link, after the same
 * container start the other category tests use. Once the main looper is idle it checks the pager
 * and the back view.
 */
package com.talvario.designeritemize;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designercategory.R;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The category item screen opens its four category tabs on the tab the link names, with a way back. */
@RunWith(RobolectricTestRunner.class)
public class CategoryItemActivityTest {

    @Test
    public void categoryLinkOpensTheNamedTab() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        // The query carries categoryListId 42 and index 3. With four pages, index 3 is the last
        // valid tab, and the pager's current item must equal it.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("talvario://m.talvario.com/categoryItem?categoryListId=42&index=3"));
        // setClass targets the activity directly, so the link's scheme and host are not matched
        // against any intent filter.
        intent.setClass(RuntimeEnvironment.getApplication(), CategoryItemActivity.class);
        CategoryItemActivity activity = Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_back).getVisibility());
    }
}
