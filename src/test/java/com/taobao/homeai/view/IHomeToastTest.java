/*
 * Tests IHomeToast in two settings. Inside an activity, toasts queue and show one after another,
 * each with a timed stay and fade. Made from the application context, it falls back to the system
 * toast. Each test starts with the shared toast handler cleared by reflection.
 */
package com.taobao.homeai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.taobao.homeai.view.toast.IHomeToastHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IHomeToastTest {

    /** A toast that an earlier test left showing would hold the queue: the handler is made anew. */
    @Before
    public void freshToastQueue() throws Exception {
        java.lang.reflect.Field handler = IHomeToastHandler.class.getDeclaredField("mToastHandler");
        handler.setAccessible(true);
        // The field is static, so it is read with a null instance, and set(null, null) clears it.
        handler.set(null, null);
    }

    @Test
    public void toastsInAnActivityShowOneAtATimeInTheirOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IHomeToast first = IHomeToast.makeText(activity, "first", Toast.LENGTH_SHORT);
        IHomeToast second = IHomeToast.makeText(activity, "second", Toast.LENGTH_SHORT);

        first.show();
        // While the first toast is up, the second waits in the queue.
        second.show();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        // A short toast stays 2 s, then fades out for 160 ms before the next one shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(first.isShowing());
        // 1900 + 400 = 2300 ms, past the 2000 ms stay plus the 160 ms fade, so the first toast is
        // gone and the second shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        // The second toast's own 2000 + 160 ms ends within these 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(second.isShowing());
    }

    @Test
    public void outsideAnActivityTheSystemToastShowsTheText() {
        // Made from the application, the toast goes to the system Toast, whose text ShadowToast
        // records.
        IHomeToast.makeText(RuntimeEnvironment.getApplication(), "saved", Toast.LENGTH_LONG).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
