/*
 * Keeps one framebuffer object per width, height and color target, so rendering into textures of a
 * repeated size reuses the same FBO. setColorBufferTexture2D leaves that FBO bound with the
 * texture as color attachment 0. close deletes every cached FBO in one call; both methods need the
 * owning GL context current.
 */
package com.taobao.taopai.opengl;

import android.opengl.GLES20;
import android.support.v4.util.LongSparseArray;

import java.io.Closeable;

public class FramebufferCache
implements Closeable
{
    private final LongSparseArray<Framebuffer> cache;

    public
    FramebufferCache() {
        cache = new LongSparseArray<>();
    }

    private
    Framebuffer getFramebuffer(int colorBufferWidth, int colorBufferHeight, int colorBufferTarget) {
        final long key = getConfiguration(colorBufferWidth, colorBufferHeight, colorBufferTarget);
        Framebuffer fbo = cache.get(key);

        if (null == fbo) {
            int[] list = new int[1];
            GLES20.glGenFramebuffers(1, list, 0);

            fbo = new Framebuffer(list[0]);
            fbo.width  = colorBufferWidth;
            fbo.height = colorBufferHeight;

            cache.put(key, fbo);
        }

        return fbo;
    }

    public void
    setColorBufferTexture2D(int width, int height, int texture) {
        Framebuffer fbo = getFramebuffer(width, height, GLES20.GL_TEXTURE_2D);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo.id);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
    }

    static
    long getConfiguration(int colorBufferWidth, int colorBufferHeight, int colorBufferTarget) {
        final int COLOR_BUFFER_WIDTH_SHIFT = 0;
        final int COLOR_BUFFER_HEIGHT_SHIFT = 16;
        final int COLOR_BUFFER_TARGET_SHIFT = 32;

        // Packs width at bit 0, height at bit 16 and target at bit 32, e.g. 1280x720 gives 1280 +
        // (720 << 16) + (target << 32); keys stay distinct only while width and height fit in 16
        // bits.
        return (((long)colorBufferWidth)<<COLOR_BUFFER_WIDTH_SHIFT)
            + (((long)colorBufferHeight)<<COLOR_BUFFER_HEIGHT_SHIFT)
            + (((long)colorBufferTarget)<<COLOR_BUFFER_TARGET_SHIFT);
    }

    @Override
    public void close() {
        int[] valueList = new int[cache.size()];

        for (int i = 0; i < valueList.length; ++i) {
            Framebuffer fbo = cache.valueAt(i);
            valueList[i] = fbo.id;
        }

        GLES20.glDeleteFramebuffers(valueList.length, valueList, 0);
        cache.clear();
    }
}
