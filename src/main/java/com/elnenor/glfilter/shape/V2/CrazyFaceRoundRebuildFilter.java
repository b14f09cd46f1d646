/*
 * Face-round reshaping filter whose createProgram first obtains a native handle and then allocates
 * two framebuffer wrappers and a texture wrapper. Only after that does it return the program built
 * by the parent.
 */
package com.elnenor.glfilter.shape.V2;

import android.content.Context;

import cn.garmevio.pgles.CRenderHelper;
import cn.garmevio.pgles.PGLNativeIpl;

public class CrazyFaceRoundRebuildFilter extends CrazyShapeBaseFilter {

    private CRenderHelper.PORSCGLFramebuffer framebuffer;
    private CRenderHelper.PORSCGLFramebuffer framebufferAux;
    private CRenderHelper.PORSCGLTexture texture;
    private long nativeHandle;
    private int iterationCount = 5;
    private float[]  landmarkPoints = new float[212];

    public CrazyFaceRoundRebuildFilter(Context context) {
        super(context);
    }

    /**
     * Called only from createProgram, so the wrappers stay null until a program is being built.
     */
    private void initBuffers() {
        framebuffer = new CRenderHelper.PORSCGLFramebuffer();
        framebufferAux = new CRenderHelper.PORSCGLFramebuffer();
        texture = new CRenderHelper.PORSCGLTexture();
    }

    @Override
    protected int createProgram(Context context) {
        nativeHandle = PGLNativeIpl.shapeInitFaceRound();
        initBuffers();
        return super.createProgram(context);
    }
}
