/*
 * Checks that ImageProxyImpl.setImageUrl, given an empty address after a load has started, clears
 * the view's drawable and cancels the earlier load. The test takes the PhenixTicket that the first
 * call left in the view's tag and checks that it is cancelled afterwards.
 */
package com.alibaba.triver.kit.alibaba.proxy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.taobao.phenix.intf.PhenixTicket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kit's image proxy putting a mini app's images into views. */
@RunWith(RobolectricTestRunner.class)
public class ImageProxyImplTest {

    @Test
    public void anImageWithoutAnAddressClearsTheViewAndStopsItsLoad() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageProxyImpl images = new ImageProxyImpl();
        images.setImageUrl(view, "https://img.example.com/logo.png", null);
        // The first call leaves its load ticket as the view's tag, which lets the later call find
        // and cancel it.
        PhenixTicket loading = (PhenixTicket) view.getTag();
        // A drawable is set here so that a null drawable afterwards shows the empty-address call
        // cleared it.
        view.setImageDrawable(new ColorDrawable(0xFF3366CC));

        images.setImageUrl(view, "", null);

        assertNull(view.getDrawable());
        assertTrue(loading.isCancelled());
    }
}
