/*
 * Configures a translucent OpenGL ES 2 surface that redraws only when a render is requested and
 * can keep its EGL context across pause.
 */
package com.evrinex.valrinor.room3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

public class GLWallPaperSurfaceView          extends GLSurfaceView {

    public GLWallPaperSurfaceView(Renderer renderer, Context context, int numStencilBits, int numSamples, boolean ifPreserve ) {
        super(context);
        this.init(renderer, numStencilBits, numSamples, ifPreserve);
    }


    @SuppressLint("NewApi")
    public final void init(Renderer renderer, int numStencilBits, int numSamples, boolean ifPreserve) {
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setEGLContextClientVersion(2);


        setEGLConfigChooser(8, 8, 8, 8, numStencilBits, numSamples);
        // setRenderer comes after the version and config calls because GLSurfaceView rejects those
        // calls once a renderer is set.
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setPreserveEGLContextOnPause(ifPreserve);
    }

}
