/*
 * Registers a host image plugin with the tiny plugin manager, then loads an image through the
 * canvas engine's ImageLoader native plugin. It checks that the request reaches the host with its
 * url and group id. It also checks that the host's failed result comes back exactly once as
 * success false. The host answers synchronously inside loadImage, so both the request and the
 * answer are recorded before the assertions run.
 */
package com.alibaba.mobile.tinycanvas.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.mobile.canvas.plugin.CanvasNativeImagePlugin;
import com.alibaba.mobile.canvas.plugin.CanvasPluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TinyPluginManagerTest {

    @Test
    public void theCanvasEnginesImageLoaderReachesTheHostsImagePluginAndAnswersUnderItsId() {
        List<TinyImageLoadParams> asked = new ArrayList<>();
        TinyImagePlugin host = new TinyImagePlugin() {
            @Override
            public void loadImage(TinyImageLoadParams params, ImageLoadCallback callback) {
                asked.add(params);
                // Answers with a result built with false and a null image, which the loader passes
                // back as a failure.
                callback.onLoaded(new TinyImageLoadResult(params.url, false, null));
            }

            @Override
            public void saveImage(Map<String, Object> params, ImageSaveCallback callback) {
                callback.onSaved(new com.alibaba.fastjson.JSONObject());
            }
        };
        // The host is registered before the ImageLoader lookup below, which routes requests to it.
        TinyPluginManager.getInstance().registerImagePlugin(host);

        List<Boolean> answers = new ArrayList<>();
        CanvasNativeImagePlugin loader = (CanvasNativeImagePlugin) CanvasPluginManager.getInstance().getNativePlugin("ImageLoader");
        // The second argument, 7L, is the request id; only the url and group are checked on the
        // host side.
        loader.loadImage("https://localhost/a.png", 7L, "group1", (success, image, error) -> answers.add(success));

        assertEquals(1, asked.size());
        assertEquals("https://localhost/a.png", asked.get(0).url);
        assertEquals("group1", asked.get(0).groupId);
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }
}
