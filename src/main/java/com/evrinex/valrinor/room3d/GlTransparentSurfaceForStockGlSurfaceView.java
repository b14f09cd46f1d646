/*
 * Configures a translucent OpenGL ES 2 surface that renders continuously and picks its EGL config
 * through MultisampleConfigChooser, which falls back from multisampling to plainer configs.
 */
package com.evrinex.valrinor.room3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

public class GlTransparentSurfaceForStockGlSurfaceView extends GLSurfaceView {


    public GlTransparentSurfaceForStockGlSurfaceView(Renderer renderer, Context context, int numStencilBits,
                                                     int numSamples, boolean ifPreserve) {
        super(context);
        this.init(renderer, numStencilBits, numSamples, ifPreserve);
        // Places this surface in the media overlay layer, so it draws over a regular SurfaceView
        // behind it.
        this.setZOrderMediaOverlay(true);
    }

    @SuppressLint("NewApi")
    public final void init(Renderer renderer, int numStencilBits, int numSamples, boolean ifPreserve) {
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        setEGLContextClientVersion(2);
        setEGLConfigChooser(new MultisampleConfigChooser(8, 8, 8, 8, numStencilBits, numSamples));

        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        setPreserveEGLContextOnPause(ifPreserve);
    }
}
