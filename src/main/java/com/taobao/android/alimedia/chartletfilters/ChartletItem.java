/*
 * Holds one sticker: the source bitmap, its GL texture id, a direct vertex buffer read by GL when
 * the quad is drawn, and a texture-coordinate buffer. release deletes the texture, drops the
 * bitmap and resets both buffers' position and limit; clear does not zero the data.
 */
package com.taobao.android.alimedia.chartletfilters;

import android.graphics.Bitmap;

import com.taobao.android.alimedia.opengl.TextureHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * <b>贴纸图层Item，用以单张贴纸数据存储</b>
 */

public class ChartletItem {
    /**
     * 顶点坐标与纹理坐标的float个数
     */
    private int VERTEX_LEN = 4 * 2;
    private int TEXTURE_LEN = 4 * 2;

    /**
     * 贴纸图片
     */
    public Bitmap bitmap;
    /**
     * -1 means no texture has been loaded.
     */
    public int texture = -1;
    /**
     * 顶点坐标
     */
    public FloatBuffer verBuffer;
    public FloatBuffer texBuffer;


    public ChartletItem() {
        // 每个float占4字节
        verBuffer = ByteBuffer.allocateDirect(VERTEX_LEN * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Unlike verBuffer, this is a heap buffer rather than a direct one.
        texBuffer = ByteBuffer.allocate(TEXTURE_LEN * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void release() {
        TextureHelper.deleteGLTexture(texture);
        bitmap = null;
        verBuffer.clear();
        texBuffer.clear();
    }
}
