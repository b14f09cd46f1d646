/*
 * Registers itself as the TextureView's texture listener and turns the view's callbacks into
 * AbstractSurfaceHolder notifications: a new Surface when the texture becomes available, a size
 * change on resize, and a null surface on destruction, after which the old Surface is released.
 */
package com.taobao.taopai.graphics;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class TextureViewSurfaceHolder extends AbstractSurfaceHolder
    implements TextureView.SurfaceTextureListener
{
    public TextureViewSurfaceHolder(TextureView view)
    {
        view.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h)
    {
        dispatchSurfaceChange(new Surface(st), 0, w, h);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h)
    {
        dispatchSizeChange(0, w, h);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st)
    {
        // release the old surface once listeners have been told it is gone
        Surface oldSurface = getSurface();
        dispatchSurfaceChange(null, 0, 0, 0);
        if(oldSurface != null){
            oldSurface.release();
        }
        // Returning true tells TextureView that it may release the SurfaceTexture itself once this
        // callback returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st)
    {

    }
}
