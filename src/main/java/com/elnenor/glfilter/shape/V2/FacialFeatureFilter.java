/*
 * Facial-feature reshaping filter that, on program creation, obtains a native handle and allocates
 * one framebuffer wrapper and one texture wrapper. It then returns whatever program the parent
 * builds.
 */
package com.elnenor.glfilter.shape.V2;

import android.content.Context;

import cn.garmevio.pgles.CRenderHelper;
import cn.garmevio.pgles.PGLNativeIpl;

public class FacialFeatureFilter extends CrazyShapeBaseFilter {

    private CRenderHelper.PORSCGLFramebuffer framebuffer;
    private CRenderHelper.PORSCGLTexture texture;
    private long nativeHandle;
    private float[] landmarkPoints = new float[212];

    public FacialFeatureFilter(Context context) {
        super(context);
    }

    @Override
    protected int createProgram(Context context) {
        nativeHandle = PGLNativeIpl.shapeFeatureInit();
        framebuffer = new CRenderHelper.PORSCGLFramebuffer();
        texture = new CRenderHelper.PORSCGLTexture();
        return super.createProgram(context);
    }
}
