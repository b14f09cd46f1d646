/*
 * Opens TriverDebugActivity for the hot-change type with a package URL and checks which input rows
 * it shows. When the URL carries the proxy flag, the address row appears, and confirming stores
 * the entered address in AppxHotChangeStorage and closes the screen. A plain URL instead shows the
 * version rows and a content text naming the URL. tearDown resets the storage singleton and
 * destroys whichever activity the test opened.
 */
package com.alibaba.triver.tools.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.triver.R;
import com.alibaba.triver.appinfo.storage.AppxHotChangeStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TriverDebugActivityTest {

    /**
     * Set by open() so that tearDown can destroy the activity the test started.
     */
    private ActivityController<TriverDebugActivity> controller;

    @After
    public void tearDown() {
        // The storage is a process-wide singleton, so the proxy one test sets is switched off
        // before the next test runs.
        AppxHotChangeStorage.getInstance().setProxy("", false);
        if (controller != null) {
            controller.destroy();
        }
    }

    private TriverDebugActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TriverDebugActivity.class)
                .putExtra("type", "hotChange").putExtra("appId", "66666692").putExtra("url", url);
        controller = Robolectric.buildActivity(TriverDebugActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aProxyAddressGivenOnTheHotChangeScreenIsKeptAndTheScreenCloses() {
        TriverDebugActivity activity = open("https://pkg.example/appx.tar?_use_proxy=true");
        // The _use_proxy=true query switches the screen to the address row and hides the develop
        // version row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llIPAddress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llDevelopVersion).getVisibility());

        ((EditText) activity.findViewById(R.id.etIPAddress)).setText("192.168.1.20");
        activity.findViewById(R.id.btnSure).performClick();
        // Idling the main looper lets work posted by the confirm click run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The entered text is kept as the proxy address, with the proxy turned on.
        assertTrue(AppxHotChangeStorage.getInstance().isProxyEnabled());
        assertEquals("192.168.1.20", AppxHotChangeStorage.getInstance().getProxyAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPackageAddressAsksForTheVersionsAndShowsWhenTheReplacementEnds() {
        TriverDebugActivity activity = open("https://pkg.example/appx.tar");
        // Without the proxy flag the address row stays hidden and the deploy version row shows.
        assertEquals(View.GONE, activity.findViewById(R.id.llIPAddress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llDeployVersion).getVisibility());
        String content = ((TextView) activity.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(content.contains("https://pkg.example/appx.tar"));
        // The content text repeats the package URL and includes a thirty-minute duration.
        assertTrue(content.contains("30分钟"));
    }
}
