package com.taobao.gcanvas.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/** Stand-in for the canvas engine's GCanvasTextureView: the on-screen view a canvas draws into (a plain texture view that hands its surface's life to the canvas object it shows; the engine's renderer is not present). */
public class GCanvasTextureView extends TextureView {
    private GCanvasObject canvasObject;
    private Surface surface;

    public GCanvasTextureView(Context context) {
        super(context);
    }

    /** Shows the canvas object: it hears of this view's surface being made, resized and destroyed. */
    public void setCanvasObject(GCanvasObject canvasObject) {
        this.canvasObject = canvasObject;
        if (canvasObject == null) {
            setSurfaceTextureListener(null);
            return;
        }
        canvasObject.setOnscreenViewWeakRef(this);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                GCanvasTextureView.this.canvasObject.onSurfaceAvailable(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                GCanvasTextureView.this.canvasObject.onSurfaceSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                GCanvasTextureView.this.canvasObject.onSurfaceDestroyed(surface);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }
}
