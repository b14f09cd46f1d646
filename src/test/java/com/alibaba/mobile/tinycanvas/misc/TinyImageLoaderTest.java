/*
 * Checks that TinyImageLoader answers a batch once, with only the images that loaded. A
 * TinyImagePlugin registered on the TinyPluginManager singleton answers each request
 * synchronously. It gives a 2×2 bitmap for a URL ending in ok.png and a null image otherwise.
 */
package com.alibaba.mobile.tinycanvas.misc;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadParams;
import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadResult;
import com.alibaba.mobile.tinycanvas.plugin.TinyImagePlugin;
import com.alibaba.mobile.tinycanvas.plugin.TinyPluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TinyImageLoaderTest {

    @Test
    public void aBatchWithOneFailedImageStillAnswersWithTheLoadedOnes() {
        TinyPluginManager.getInstance().registerImagePlugin(new TinyImagePlugin() {
            @Override
            public void loadImage(TinyImageLoadParams params, ImageLoadCallback callback) {
                Bitmap image = params.url.endsWith("ok.png") ? Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888) : null;
                callback.onLoaded(new TinyImageLoadResult(params.url, image));
            }

            @Override
            public void saveImage(Map<String, Object> params, ImageSaveCallback callback) {
            }
        });
        TinyImageBatchLoadParams batch = new TinyImageBatchLoadParams();
        batch.groupId = "group1";
        batch.urls = Arrays.asList("https://localhost/ok.png", "https://localhost/missing.png");
        List<List<TinyImageLoadResult>> answers = new ArrayList<>();

        new TinyImageLoader(new TinyImageLoaderParams()).loadImages(batch, answers::add);

        // answers is read right after loadImages returns, so the single callback must come on the
        // calling thread when the plugin answers at once. The failed URL must be left out of that
        // list entirely rather than reported with a null image.
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).size());
        assertEquals("https://localhost/ok.png", answers.get(0).get(0).url);
    }
}
