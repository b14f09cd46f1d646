/*
 * Drives the scan history screen under Robolectric: history is seeded as a JSON array under the
 * "items" key of the "scan_history" preferences, the activity is opened with a view intent, and
 * the list, the empty view and the delete dialog are checked. Loading and clearing finish later,
 * so each check first idles the main looper until the expected state appears. The controller kept
 * by open is torn down after each test.
 */
package com.taobao.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.taobao.homeai.AppGlobals;
import com.taobao.ihomed.ResourceIds;
import com.taobao.ma.common.result.MaType;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanHistoryActivityTest {

    /**
     * Set by open and read by tearDown so each test's activity goes through pause, stop and
     * destroy; stays null if a test fails before opening.
     */
    private ActivityController<ScanHistoryActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity with a view intent and runs setup, which creates, starts and resumes it,
     * before returning it.
     */
    private ScanHistoryActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example/scanhistory"));
        controller = Robolectric.buildActivity(ScanHistoryActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void savedScansAreListedAndClearingEmptiesListAndStore() throws Exception {
        // Each entry carries the type as the MaType ordinal, a link and a time; one link is a URL
        // and one is plain text, and both must be listed. commit writes synchronously, so the data
        // is stored before the activity reads it.
        AppGlobals.getApplication().getSharedPreferences("scan_history", Context.MODE_PRIVATE).edit()
                .putString("items", "[{\"type\":" + MaType.QR.ordinal() + ",\"link\":\"https://m.example/item?id=1\",\"time\":1000},"
                        + "{\"type\":" + MaType.QR.ordinal() + ",\"link\":\"plain words\",\"time\":2000}]")
                .commit();
        ScanHistoryActivity activity = open();
        ListView list = activity.findViewById(ResourceIds.id.iv_history);
        // Idles the main looper for up to 2000 ms until both saved scans are in the adapter.
        MainLooperWait.idleUntil(2000, () -> list.getAdapter().getCount() == 2);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.id.ll_empty_history).getVisibility());

        // Clearing asks for confirmation first; clicking the positive button of the latest dialog
        // confirms it.
        activity.findViewById(ResourceIds.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The store is cleared later, so the test waits until the "items" key is gone before
        // checking the list and the empty view.
        MainLooperWait.idleUntil(2000, () -> AppGlobals.getApplication()
                .getSharedPreferences("scan_history", Context.MODE_PRIVATE).getString("items", null) == null);

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.id.ll_empty_history).getVisibility());
        assertNull(AppGlobals.getApplication().getSharedPreferences("scan_history", Context.MODE_PRIVATE)
                .getString("items", null));
    }

    @Test
    public void withNoHistoryTheClearButtonAsksNothing() throws Exception {
        ScanHistoryActivity activity = open();
        View empty = activity.findViewById(ResourceIds.id.ll_empty_history);
        // With nothing stored, loading ends with the empty view shown.
        MainLooperWait.idleUntil(2000, () -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        activity.findViewById(ResourceIds.id.btn_delete).performClick();
        // No dialog is built when there is nothing to delete, so the latest dialog in this test
        // stays null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(ResourceIds.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
