/*
 * Draws a bitmap as a texture stretched over the whole view. The first setImageBitmap wraps the
 * bitmap in a new texture, requests GL attachment and invalidates. Later calls keep that texture
 * object and queue a render runnable on the root view that re-uploads the new bitmap into the same
 * texture name.
 */
package com.taobao.gpuviewx.view;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.texture.GLBitmapTexture;

@Deprecated
public class GPUImageView extends GPUView {
    private GLBitmapTexture mTextureImage;

    public final void setImageBitmap(Bitmap bitmap) {
        if (mTextureImage != null) {
            // Later bitmaps go through updateImage and do not invalidate here.
            this.updateImage(bitmap);
        } else {
            mTextureImage = new GLBitmapTexture(bitmap);
            this.requestAttachToGL(mTextureImage);
            invalidate();
        }
    }

    private void updateImage(final Bitmap bitmap) {
        // Binds the existing texture name and replaces mip level 0 with the new bitmap; the work
        // is queued through mRootView, so the view must be attached to a root view.
        this.mRootView.postRenderRunnable(() -> {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureImage.getName());
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        });
    }

    @Override
    protected void onRender(GLCanvas glCanvas, boolean sizeChanged) {
        if (mTextureImage != null) {
            glCanvas.drawTexture(mTextureImage, 0, 0, v_size.width, v_size.height);
        }
    }
}
