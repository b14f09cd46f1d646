/*
 * Draws a list of sticker items over the current frame, each as a textured quad whose vertex
 * positions come from the item's own verBuffer while all items share one texture-coordinate
 * buffer. Drawing happens in onDrawColorImage under a lock; an item's bitmap is uploaded to a GL
 * texture the first time it is drawn, and blending uses premultiplied-alpha factors so transparent
 * areas let the frame show through. destroy releases every item.
 */
package com.taobao.android.alimedia.chartletfilters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.taobao.android.alimedia.filter.CaptureBaseFilter;
import com.taobao.android.alimedia.opengl.TextureHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 *          <b>贴纸图层</b>
 */

public class ChartletFilter extends CaptureBaseFilter {
	/**
	 * 贴纸Item列表
	 */
	public ArrayList<ChartletItem> chartletItems;

	/**
	 * Vertex Shader，用到了三个参数<br>
	 * attribute vec4 position:顶点位置坐标<br>
	 * attribute vec4 inputTextureCoordinate:顶点纹理坐标<br>
	 * uniform mat4 positionMatrix:转换矩阵（坐标到NDC坐标）
	 */
	private static final String VERT =
			  "attribute vec4 position;\n"
					+ "attribute vec4 inputTextureCoordinate;\n"
					+ " \n"
					+ "uniform mat4 positionMatrix;\n"
					+ "varying vec2 textureCoordinate;\n"
					+ " \n"
					+ "void main()\n"
					+ "{\n"
					+ "    gl_Position = positionMatrix * position;\n"
					+ "    textureCoordinate = inputTextureCoordinate.xy;\n"
					+ "}";
	/**
	 * Fragment Shader，从inputImageTexture采样贴纸颜色<br>
	 */
	private static final String FRAG =
			"precision mediump float;\n" +
					"varying vec2 textureCoordinate;\n" +
					" \n" +
					"uniform sampler2D inputImageTexture;\n" +
					" \n" +
					"void main()\n" +
					"{\n" +
					"     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
					"}";
	//Vertex顶点坐标
	private float[] pos1 = {-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f,};
	// 纹理坐标
	//   0, 0 *------------* 1, 0
	//        |            |
	//        |            |
	//        |            |
	//   0, 1 *------------* 1, 1
	private float[] coord = {0, 0, 0, 1, 1, 0, 1, 1};
	/*参数缓存*/
	private FloatBuffer texDataBuffer;

    private boolean backchanged;
    private Context context;
	/**
	 * Guards the whole item loop in onDrawColorImage.
	 */
	private ReentrantLock mLock;
	/**
	 * Eight floats: four vertices with two texture coordinates each, so the buffer is 32 bytes.
	 */
	private int TEXTURE_LEN = 4 * 2;
	final BitmapFactory.Options options = new BitmapFactory.Options();

    /**
     * 构造一个ChartletFilter，传入Vertex Shader和Fragment Shader<br>
     */
    public ChartletFilter(Context context) {
		super(VERT, FRAG);
		this.context = context;
        mLock = new ReentrantLock();

		// 每个float占4字节
		ByteBuffer texByteBuffer = ByteBuffer.allocateDirect(TEXTURE_LEN * 4);
		// Direct buffers handed to glVertexAttribPointer must use native byte order for the floats
		// to be read correctly.
		texByteBuffer.order(ByteOrder.nativeOrder());
		texDataBuffer = texByteBuffer.asFloatBuffer();
		texDataBuffer.put(coord);
		// Rewinds so GL reads the coordinates starting from the first vertex.
		texDataBuffer.position(0);
	}

	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	public void onDrawColorImage() {
		mLock.lock();

		for (int i = 0; i < chartletItems.size(); i++) {
			ChartletItem item = chartletItems.get(i);

			// An item without a texture yet is uploaded once; the upload recycles its bitmap.
			if (backchanged || item.texture == -1) {
                // Items with no bitmap keep texture -1 and are passed over by the check below.
                if(item.bitmap != null) {
                    item.texture = TextureHelper.loadTexture(item.bitmap, item.texture, true);
                }
            }

			// Only a positive texture id is drawn, so items still at -1 (or 0) are skipped.
			if (item.texture > 0) {
				// 开启混合
				GLES20.glEnable(GLES20.GL_BLEND);
				// GL_ONE for the source expects colours already multiplied by alpha; a texel with
				// alpha 0.5 keeps half of the frame beneath it.
				GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

				GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, item.verBuffer);
				GLES20.glEnableVertexAttribArray(mGLAttribPosition);

				if (mGLAttribTextureCoordinate != -1) {
					// Shared coordinates are read in strip order (0,0),(0,1),(1,0),(1,1), so an
					// item's verBuffer must list its four corners in the matching order.
					GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, texDataBuffer);
					GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
				}

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, item.texture);
				GLES20.glUniform1i(mGLUniformTexture, 0);

				// Four vertices as a triangle strip form the two triangles of one quad.
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                // Blending is switched off after each item so it does not stay enabled once this
                // draw is done.
                GLES20.glDisable(GLES20.GL_BLEND);
			}
		}
		mLock.unlock();
	}

	@Override
	public void onDraw(int textureId, FloatBuffer cubeBuffer) {
		super.onDraw(textureId, cubeBuffer);
	}

    /**
     * 释放所有ChartletItem
     */
    private void releaseItems() {
        // A null or empty list makes this a no-op.
        if (chartletItems == null || chartletItems.isEmpty()) return;
        for (int i = 0; i < chartletItems.size(); i++) {
            ChartletItem item = chartletItems.get(i);
            item.release();
        }
    }


    /**
     * 清除
     */
    @Override
    public void destroy() {
		// Releases each item only; the list itself is left in place.
		releaseItems();
    }
}
