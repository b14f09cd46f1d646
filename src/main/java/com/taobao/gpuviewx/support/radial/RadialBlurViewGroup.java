/*
 * Applies a radial blur to everything the children draw, but only while the blur level is
 * positive. The group obtains its program on attach. It recreates a blank render-target texture
 * sized to the view on every size change and frees it on detach. When blurring, the children
 * render into that texture, and the texture is then drawn back into this view. The observer
 * registered on the program supplies the radius, aspect, center and level uniforms.
 */
package com.taobao.gpuviewx.support.radial;

import android.opengl.GLES20;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.program.GLProgram;
import com.taobao.gpuviewx.base.gl.texture.GLBlankTexture;
import com.taobao.gpuviewx.base.operate.IObserver;
import com.taobao.gpuviewx.view.GLRootView;
import com.taobao.gpuviewx.view.GPUFrameLayout;

/**
 * Radial blur gl-view-group
 * 径向模糊GPUViewGroup
 */
public class RadialBlurViewGroup extends GPUFrameLayout {
    /**
     * Volatile, so the render path and the observer see the latest value from whichever thread
     * calls the setter.
     */
    private volatile int radialBlurLevel = 0;
    private GLProgram<RadialBlurProgramDescriptor> mProgram;
    private GLBlankTexture mRenderTargetTexture;

    public RadialBlurViewGroup() {
        super();
    }

    public RadialBlurViewGroup(boolean reorderGLStatement) {
        super(reorderGLStatement);
    }

    public void setRadialBlurLevel(int radialBlurLevel) {
        // An unchanged level causes no redraw; a level of zero or below turns the off-screen pass
        // off in onRender.
        if (this.radialBlurLevel != radialBlurLevel) {
            this.radialBlurLevel = radialBlurLevel;
            this.invalidate();
        }
    }

    @Override
    protected void onAttachToRootView(GLRootView rootView) {
        super.onAttachToRootView(rootView);
        this.mProgram = obtainProgram(new RadialBlurProgramDescriptor());
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);
        this.freeTexture(mRenderTargetTexture);
    }

    @Override
    protected void onViewSizeChanged(Size<Integer> newSize) {
        super.onViewSizeChanged(newSize);
        // The old target is released before one of the new size is obtained, so the target always
        // matches the current view size.
        this.freeTexture(mRenderTargetTexture);
        this.mRenderTargetTexture = this.obtainTexture(newSize);
    }

    @Override
    protected void onRender(GLCanvas glCanvas, boolean sizeChanged) {
        // The blur runs only for a positive level once both the program and the target exist. The
        // target is pushed before super.onRender so the children draw into it, then popped and
        // drawn into this view.
        boolean blur = this.radialBlurLevel > 0 && this.mRenderTargetTexture != null && mProgram != null;
        if (blur) {
            // Registered on every blurred frame, so the uniforms below read the current level and
            // size.
            this.mProgram.setProgramUseObserver(mProgramUseObserver);
            glCanvas.pushRenderTargetTexture(this.mRenderTargetTexture);
        }
        super.onRender(glCanvas, sizeChanged);
        if (blur) {
            glCanvas.popRenderTarget();
            glCanvas.drawTexture(this.mRenderTargetTexture, 0, 0, v_size.width, v_size.height);
        }
    }

    /**
     * The radius is fixed at 2 and the center at 0.5, 0.5, while the level tracks the setter. The
     * aspect is height over width, cast to float first, so a 1080x1920 view gives about 1.78
     * rather than integer 1.
     */
    private IObserver<GLProgram> mProgramUseObserver = glProgram -> {
        RadialBlurProgramDescriptor programDescriptor = (RadialBlurProgramDescriptor) glProgram.descriptor;
        GLES20.glUniform1f(glProgram.getUniformLocation(programDescriptor.getRadiusUniformName()), 2.f);
        GLES20.glUniform1f(glProgram.getUniformLocation(programDescriptor.getAspectUniformName()), (float) v_size.height / v_size.width);
        GLES20.glUniform2f(glProgram.getUniformLocation(programDescriptor.getCenterUniformName()), 0.5f, 0.5f);
        GLES20.glUniform1i(glProgram.getUniformLocation(programDescriptor.getBlurLevelUniformName()), radialBlurLevel);
    };
}
