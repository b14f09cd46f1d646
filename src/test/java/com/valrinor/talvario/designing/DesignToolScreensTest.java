package com.valrinor.talvario.designing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.evrinex.valrinor.ValriNorApplication;
import com.talvario.android.designer.R;
import com.talvario.appinfo.AppGlobals;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.catalog.ProductsCatalogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The design tool, its guide and its catalog open through the start helpers that the program calls. */
@RunWith(RobolectricTestRunner.class)
public class DesignToolScreensTest {

    private Activity host;
    private String background;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // the application's start hands itself to the old design tool's helpers this way
        new ValriNorApplication(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        background = DiskCache.cacheToPrivateJpeg(host,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), "documentBackground.jpg");
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void toolOpensOnAnEmptyRoomPhoto() {
        ToolActivity.startActivity(host, background);
        ToolActivity activity = open(ToolActivity.class);
        assertNotNull(activity.findViewById(R.id.iv_tool_catalog));
    }

    @Test
    public void guideOpensOnThePhoto() {
        GuideToolActivity.startActivity(host, background);
        GuideToolActivity activity = open(GuideToolActivity.class);
        assertNotNull(activity.findViewById(R.id.tv_skip));
    }

    @Test
    public void catalogOpensFromTheTool() {
        ProductsCatalogActivity.startActivityForResult(host, true, false, false);
        ProductsCatalogActivity activity = open(ProductsCatalogActivity.class);
        assertNotNull(activity.findViewById(R.id.title));
    }
}
