/*
 * Wraps a SurfaceTexture in a new Surface and hands that Surface on through dispatchSurfaceChange,
 * with the swap done on the main looper. setSurfaceTexture stores the texture at once, but it
 * swaps the Surface directly only when called on the main thread and posts the swap otherwise. The
 * previous Surface is released only after the new one, possibly null, has been dispatched.
 */
package com.taobao.taopai.graphics;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.taobao.taopai.util.ThreadCompat;

public class SurfaceTextureHolder extends AbstractSurfaceHolder
{
    private SurfaceTexture mSurfaceTexture;

    private Surface mSurface;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setSurfaceTexture(SurfaceTexture newSurfaceTexture)
    {
        mSurfaceTexture = newSurfaceTexture;

        final Surface newSurface = newSurfaceTexture != null ? new Surface(newSurfaceTexture) : null;

        if ( ThreadCompat.isCurrentThread(handler) )
        {
            updateSurface(newSurface);
        }
        else
        {
            handler.post( () -> updateSurface(newSurface) );
        }
    }

    private void updateSurface(Surface newSurface)
    {
        Surface oldSurface = mSurface;
        mSurface = newSurface;
        dispatchSurfaceChange(newSurface, 0, 0, 0);
        // Release comes after dispatch, so the replacement is passed on before the old surface is
        // freed; a null texture dispatches null and frees the old one.
        if ( oldSurface != null )
        {
            oldSurface.release();
        }
    }

    public SurfaceTexture getSurfaceTexture()
    {
        return mSurfaceTexture;
    }
}
