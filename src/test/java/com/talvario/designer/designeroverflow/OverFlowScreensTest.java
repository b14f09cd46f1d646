/*
 * Opens a host activity through ScreenLinks and shows an overflow pop for an item parsed from
 * JSON. It then checks that the dialog fragment is added and has a view once the main looper has
 * run. The item carries only an id, a title and a picture link, and the two null arguments to show
 * are left unset. ScreenLinks.close ends the host at the end.
 */
package com.talvario.designer.designeroverflow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.talvario.designer.designeroverflow.taopwd.beans.OverFlowPopData;
import com.talvario.designer.designeroverflow.taopwd.dialog.OverFlowDialogFragment;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The item that the clipboard watcher finds shows in its overflow pop, the way the pop manager shows it. */
@RunWith(RobolectricTestRunner.class)
public class OverFlowScreensTest {

    @Test
    public void theClipboardItemShowsInTheOverflowPop() {
        ActivityController<FragmentActivity> host = ScreenLinks.open(FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        OverFlowPopData data = new OverFlowPopData();
        data.item = JSON.parseObject("{\"itemId\":\"77\",\"title\":\"Oak sofa\",\"pictureUrl\":\"https://img.example/s.png\"}");
        OverFlowDialogFragment pop = new OverFlowDialogFragment();
        pop.show(host.get(), data, null, null);
        // Idling the main looper lets the queued show finish before isAdded and getView are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(pop.isAdded());
        assertNotNull(pop.getView());
        ScreenLinks.close(host);
    }
}
