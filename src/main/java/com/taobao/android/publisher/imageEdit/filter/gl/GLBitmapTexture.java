/*
 * Wraps an Android Bitmap as a GL 2D texture for the effect renderer and, when a global switch
 * enables it, derives auto-filter parameters from the same bitmap. The constructor only records
 * the bitmap size. The upload happens later in doAttachToGL, which needs a thread with a current
 * GL context.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.taobao.android.publisher.imageEdit.filter.common.TMAutoFilterHelper;
import com.taobao.android.publisher.imageEdit.filter.common.TMImlabSwitchHelper;

import javax.microedition.khronos.opengles.GL10;

public final class GLBitmapTexture extends GLAbsTexture {
    private Bitmap mBitmap;

	public GLBitmapTexture(Bitmap bmp){
		mBitmap = bmp;
		mWidth = bmp.getWidth();
		mHeight = bmp.getHeight();
	}

	@Override
	protected void doAttachToGL(int unitIndex) {
		// Writes one new texture name into mTexIds at index unitIndex, then binds it so the
		// parameter calls and the upload below act on that texture.
		GLES20.glGenTextures(1, mTexIds, unitIndex);
		GLES20.glBindTexture(GL10.GL_TEXTURE_2D, getTexName());

		GLES20.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLES20.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        
        // A null or recycled bitmap leaves the texture generated but without image data; otherwise
        // texImage2D takes format and size from the bitmap itself.
        if(mBitmap != null && !mBitmap.isRecycled()){
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
        }
	}
    
    /**
     * Fills params in place; when the auto-filter switch is off the array is not touched, so
     * callers keep whatever values it already held.
     */
    public void getAutoFilterParams(float[] params){
        TMImlabSwitchHelper switchHelper = TMImlabSwitchHelper.getInstance();
        if(switchHelper.isUseAutoFilter()){
            TMAutoFilterHelper helper = new TMAutoFilterHelper();
            helper.getAutoFilterParams(mBitmap,params);
        }

    }

}
