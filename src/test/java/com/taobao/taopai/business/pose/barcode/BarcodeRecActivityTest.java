/*
 * Starts the barcode activity under Robolectric with a page link that carries a seller id. One
 * test grants the camera permission and the other denies it. With the grant, it reads the parser
 * count through MaAnalyzeAPI's static call after setup, then taps back. With the denial, it feeds
 * a refusal into the permission callback and expects the activity to finish. Each test destroys
 * its activity in finally.
 */
package com.taobao.taopai.business.pose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.taobao.ihomed.R;
import com.taobao.ma.analyze.api.MaAnalyzeAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The barcode page sets up its code readers once the camera is allowed, closes when it is refused, and its back button leaves. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeRecActivityTest {

    /**
     * Builds the launch intent both tests share; the seller id travels in the query of the data
     * URI.
     */
    private static Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), BarcodeRecActivity.class)
                .setData(Uri.parse("http://h5.m.taobao.com/taopai/barcode.html?sellerId=42"));
    }

    @Test
    public void withTheCameraAllowedItRegistersItsCodeReadersAndBackLeaves() {
        // Granted on the application shadow before the activity is built, so any check made during
        // setup already sees the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<BarcodeRecActivity> scan = Robolectric.buildActivity(BarcodeRecActivity.class, page()).setup();
        try {
            // Six parsers must be registered by the time setup returns, read through a static call
            // rather than from the activity.
            assertEquals(6, MaAnalyzeAPI.getResultParsers().size());
            scan.get().findViewById(R.id.btn_back).performClick();
            assertTrue(scan.get().isFinishing());
        } finally {
            scan.pause().stop().destroy();
        }
    }

    @Test
    public void withTheCameraRefusedItCloses() {
        // Denied before building, so any permission check during setup sees the refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<BarcodeRecActivity> scan = Robolectric.buildActivity(BarcodeRecActivity.class, page()).setup();
        try {
            // The refusal is delivered directly with request code 1, and the test expects that
            // alone to end the activity.
            scan.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                    new int[] {PackageManager.PERMISSION_DENIED});
            assertTrue(scan.get().isFinishing());
        } finally {
            scan.pause().stop().destroy();
        }
    }
}
