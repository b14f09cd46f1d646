/*
 * Opens SjjDXCActivity from a dxPage link. It checks that the hosted fragment gets the link's
 * pageName as an argument and sets its title bar from the title and showBack parameters.
 */
package com.talvario.designerdxc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.R;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The DX page screen takes its page, title and back button from the link that opens it. */
@RunWith(RobolectricTestRunner.class)
public class SjjDXCActivityTest {

    @Test
    public void linkParametersConfigureTheHostedDxPage() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The DX engine is set up, here with empty params, before the page screen is created.
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), new HashMap<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SjjDXCActivity.class)
                .setData(Uri.parse("talvario://m.talvario.com/dxPage?pageName=shop_list_page&title=Shops&showBack=false"));

        ActivityController<SjjDXCActivity> controller = Robolectric.buildActivity(SjjDXCActivity.class, intent).setup();
        // Lets the fragment transaction and posted view work finish so the fragment and its view
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = controller.get().getSupportFragmentManager().getFragments().get(0);

        assertTrue(page instanceof SjjDXCFragment);
        assertEquals("shop_list_page", page.requireArguments().getString("pageName"));
        View root = page.requireView();
        // A title parameter keeps the title bar shown with that text, while showBack=false hides
        // only the back icon.
        assertEquals(View.VISIBLE, root.findViewById(R.id.titlebar).getVisibility());
        assertEquals("Shops", ((TextView) root.findViewById(R.id.page_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.icon_back).getVisibility());
        controller.pause().stop().destroy();
    }
}
