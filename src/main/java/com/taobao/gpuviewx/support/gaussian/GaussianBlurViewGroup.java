/*
 * A frame layout that, while the blur level is positive, prepares two blur programs and two
 * downscaled render-target textures, then hands rendering to the parent. The blur level is read on
 * each render and, through a shared observer, uploaded with the reciprocal scaled size into each
 * program's uniforms. Size changes and detachment release the textures. The next blurred onRender
 * recreates them at 30% of the view size.
 */
package com.taobao.gpuviewx.support.gaussian;

import android.opengl.GLES20;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.IGLAttacher;
import com.taobao.gpuviewx.base.gl.program.GLProgram;
import com.taobao.gpuviewx.base.gl.program.IGLTextureProgramDescriptor;
import com.taobao.gpuviewx.base.gl.texture.GLBlankTexture;
import com.taobao.gpuviewx.base.operate.IObserver;
import com.taobao.gpuviewx.view.GLRootView;
import com.taobao.gpuviewx.view.GPUFrameLayout;

public class GaussianBlurViewGroup extends GPUFrameLayout {

    private GLBlankTexture mRenderTargetTextureA, mRenderTargetTextureB;
    private GLProgram<GaussBlurTextureProgramDescriptorH> mHProgram;
    private GLProgram<GaussBlurTextureProgramDescriptorV> mVProgram;

    /**
     * Declared volatile so that a value written by setGaussianBlurLevel is visible to whichever
     * thread runs onRender and the observer. A value of 0 or below turns the blur path off.
     */
    private volatile float gaussianBlurLevel = 0.0F;
    private int mScaledW, mScaledH;

    /**
     * Scale applied to the view size for the blur targets; a 1080x1920 view gives 324x576 textures
     * after int truncation.
     */
    private static final float PRE_SCALE = 0.3F;


    public GaussianBlurViewGroup() {
    }

    public GaussianBlurViewGroup(boolean transparent) {
        super(transparent);
    }

    /**
     * The exact float comparison means repeating the current level triggers no redraw.
     */
    public void setGaussianBlurLevel(float level) {
        if (gaussianBlurLevel != level) {
            gaussianBlurLevel = level;
            invalidate();
        }
    }

    private IObserver<GLProgram> mProgramUseObserver = new IObserver<GLProgram>() {
        @Override
        public void observe(GLProgram program) {
            IGLTextureProgramDescriptor descriptor = (IGLTextureProgramDescriptor) program.descriptor;
            // Uploads the size of one texel of the scaled target, for example 1/324 by 1/576.
            // Before any size change mScaledW is 0, and the float division gives Infinity rather
            // than throwing.
            GLES20.glUniform2f(program.getUniformLocation(descriptor.getPixelSizeUniformName()), 1F / mScaledW, 1F / mScaledH);
            GLES20.glUniform1f(program.getUniformLocation(descriptor.getIntensityUniformName()), gaussianBlurLevel);
        }
    };

    @Override
    protected void onAttachToRootView(GLRootView rootView) {
        super.onAttachToRootView(rootView);

        // Both programs are created only on attach, so before attach onRender takes the plain
        // path.
        mHProgram = obtainProgram(new GaussBlurTextureProgramDescriptorH());
        mVProgram = obtainProgram(new GaussBlurTextureProgramDescriptorV());
    }

    @Override
    protected void onRender(GLCanvas canvas, boolean postTransform) {
        // Falls back to ordinary rendering when blur is off or the programs have not yet been
        // obtained.
        if (gaussianBlurLevel <= 0.0F || mHProgram == null || mVProgram == null) {
            super.onRender(canvas, postTransform);
            return;
        }

        // The observer is reinstalled on both programs each blurred frame, so either program
        // uploads the current pixel size and intensity.
        mHProgram.setProgramUseObserver(mProgramUseObserver);
        mVProgram.setProgramUseObserver(mProgramUseObserver);

        IGLAttacher attacher = canvas.getAttacher();
        obtainTextures(attacher);

        super.onRender(canvas, postTransform);
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);
        // Passing null sends the textures back through freeTexture rather than an attacher.
        freeTextures(null);
    }

    @Override
    protected void onViewSizeChanged(Size<Integer> newSize) {
        super.onViewSizeChanged(newSize);

        // Drops targets sized for the old dimensions so that obtainTextures rebuilds them at the
        // new scaled size.
        freeTextures(null);

        mScaledW = (int) (newSize.width * PRE_SCALE);
        mScaledH = (int) (newSize.height * PRE_SCALE);
    }

    private void obtainTextures(IGLAttacher attacher) {
        // Reuses the pair only when both exist and are still attached; if either is missing or
        // detached, both are replaced.
        if (mRenderTargetTextureA != null && mRenderTargetTextureA.isAttached()
                && mRenderTargetTextureB != null && mRenderTargetTextureB.isAttached()) {
            return;
        }

        Size<Integer> scaledSize = new Size<>(mScaledW, mScaledH);
        // With no attacher, the textures come from obtainTexture; otherwise new blank textures are
        // created and attached to GL together.
        if (attacher == null) {
            mRenderTargetTextureA = obtainTexture(scaledSize);
            mRenderTargetTextureB = obtainTexture(scaledSize);
        } else {
            mRenderTargetTextureA = new GLBlankTexture(scaledSize);
            mRenderTargetTextureB = new GLBlankTexture(scaledSize);
            attacher.attachToGL(mRenderTargetTextureA, mRenderTargetTextureB);
        }
    }

    private void freeTextures(IGLAttacher attacher) {
        if (attacher == null) {
            freeTexture(mRenderTargetTextureA);
            freeTexture(mRenderTargetTextureB);
        } else {
            attacher.detachFromGL(mRenderTargetTextureA, mRenderTargetTextureB);
        }

        // Clearing the fields makes the next obtainTextures call treat the targets as missing.
        mRenderTargetTextureA = null;
        mRenderTargetTextureB = null;
    }
}
