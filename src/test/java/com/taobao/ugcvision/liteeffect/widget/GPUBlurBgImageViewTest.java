/*
 * Sets two media in turn on a blur background view and expects 3 children, so the second call
 * replaces the views made for the first rather than adding to them.
 */
package com.taobao.ugcvision.liteeffect.widget;

import static org.junit.Assert.assertEquals;

import com.taobao.gpuviewx.base.ImageMedia;
import com.taobao.gpuviewx.base.gl.texture.GLTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GPUBlurBgImageViewTest {

    /**
     * Media stub with no texture, reported invalid, whose size is set through getSize.
     */
    private static ImageMedia media(int width, int height) {
        ImageMedia media = new ImageMedia() {
            @Override public GLTexture getTexture() { return null; }
            @Override public boolean isValid() { return false; }
        };
        media.getSize().width = width;
        media.getSize().height = height;
        return media;
    }

    @Test
    public void aSecondMediaReplacesTheViewsOfTheFirst() {
        GPUBlurBgImageView view = new GPUBlurBgImageView(100, 100, 1f);
        view.setImageMedia(media(200, 100));
        view.setImageMedia(media(300, 100));

        assertEquals(3, view.getChildCount());
    }
}
