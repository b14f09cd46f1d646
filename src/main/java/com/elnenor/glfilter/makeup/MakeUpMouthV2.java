/*
 * Mouth makeup filter that takes a native handle from PGLNativeIpl before the parent builds its
 * program, and creates two framebuffer wrappers once GLSL values are read. The constructor sets up
 * the 212-float landmark array and the texture wrapper, and declares one texture id.
 */
package com.elnenor.glfilter.makeup;

import android.content.Context;

import cn.garmevio.pgles.CRenderHelper;
import cn.garmevio.pgles.PGLNativeIpl;

public class MakeUpMouthV2 extends MakeUpBaseFilter {

    private long nativeHandle;

    private CRenderHelper.PORSCGLFramebuffer mouthFramebuffer;
    private CRenderHelper.PORSCGLFramebuffer mouthFramebufferAux;
    private CRenderHelper.PORSCGLTexture mouthTexture;
    private float[] landmarkPoints;

    public MakeUpMouthV2(Context context) {
        super(context);
        landmarkPoints = new float[212];
        mouthTexture = new CRenderHelper.PORSCGLTexture();
        mTextureIdCount = 1;
    }

    @Override
    protected int createProgram(Context context) {
        // The handle is taken before super.createProgram, so it is already set when the parent's
        // setup runs.
        nativeHandle = PGLNativeIpl.MakeUpMouthInit();
        return super.createProgram(context);
    }

    @Override
    protected void getGLSLValues() {
        super.getGLSLValues();
        mouthFramebuffer = new CRenderHelper.PORSCGLFramebuffer();
        mouthFramebufferAux = new CRenderHelper.PORSCGLFramebuffer();
    }
}
