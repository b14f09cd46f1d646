/*
 * Checks that the storage debug screen only works in debug mode. With debug mode on, the
 * internal-space label is filled with text containing a slash between the two figures. With it
 * off, the activity finishes itself while being created. tearDown switches the flag off on the
 * shared SdkContext instance, so it does not carry over into other tests.
 */
package com.tmall.android.dai.internal.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.TextView;

import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTestActivityTest {

    @After
    public void tearDown() {
        SdkContext.getInstance().setDebugMode(false);
    }

    @Test
    public void theStorageScreenShowsFreeAndTotalSpaceInDebugMode() {
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setDebugMode(true);
        StorageTestActivity activity = Robolectric.buildActivity(StorageTestActivity.class).setup().get();
        TextView internal = activity.findViewById(R.id.internal_space);
        assertFalse(TextUtils.isEmpty(internal.getText()));
        // The slash separates the free figure from the total, as in free/total.
        assertTrue(internal.getText().toString().contains("/"));
    }

    @Test
    public void outsideDebugModeTheScreenCloses() {
        SdkContext.getInstance().setDebugMode(false);
        // Only create() is run, since the activity is expected to call finish during creation,
        // which isFinishing then reports.
        StorageTestActivity activity = Robolectric.buildActivity(StorageTestActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
