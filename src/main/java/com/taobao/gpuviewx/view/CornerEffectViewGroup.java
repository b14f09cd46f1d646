/*
 * Renders the children through an off-screen blank texture whenever a non-zero corner radius is
 * set and the alpha-mask program has been obtained. It then draws that texture back into the view.
 * Two corner mask textures are loaded from assets at construction, and the radius setter picks one
 * of them. Attach obtains the program and requests GL attach of the render target and both masks,
 * and detach requests their release. A changed layout resizes the target to the view and requests
 * its attach again.
 */
package com.taobao.gpuviewx.view;

import android.content.Context;

import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.program.GLProgram;
import com.taobao.gpuviewx.base.gl.texture.GLBlankTexture;
import com.taobao.gpuviewx.base.gl.texture.GLTexture;
import com.taobao.gpuviewx.internal.descriptors.program.AlphaMaskProgramDescriptor;
import com.taobao.gpuviewx.internal.descriptors.texture.AssertTextureDescriptor;

public class CornerEffectViewGroup extends GPUFrameLayout {
    private final GLTexture mCornerResTextureBig;
    private final GLTexture mCornerResTextureSmall;
    private int mCornerRadius = 0;
    private GLTexture mCornerResTexture;
    /**
     * Starts at 0x0 and stays the same object; onLayout resizes it to the view whenever the layout
     * changes.
     */
    private final GLBlankTexture mRenderTargetTexture = new GLBlankTexture(0, 0);
    private GLProgram<AlphaMaskProgramDescriptor> mProgram;

    private final float[] mMatrix = new float[16];
    private final float[] mTempMatrix = new float[16];

    public CornerEffectViewGroup(Context context) {
        super(true);

        // The descriptors are given the application context, not the context passed in, so the
        // textures do not hold on to the caller's context.
        mCornerResTextureBig = new GLTexture(new AssertTextureDescriptor(context.getApplicationContext(), "gpuview_mask_fillet_big.png", "gpu_mask_fillet_big"));
        mCornerResTextureSmall = new GLTexture(new AssertTextureDescriptor(context.getApplicationContext(), "gpuview_mask_fillet_small.png", "gpu_mask_fillet_small"));
    }

    /**
     * set image corner radius
     * @param cornerRadius corner-radius
     */
    public final void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;

        // Radii above 128 use the big mask: 200 picks big, while 128 or less picks small. The
        // choice is also made for a radius of 0, which onRender treats as no effect.
        this.mCornerResTexture = (cornerRadius > 128) ? mCornerResTextureBig : mCornerResTextureSmall;

        invalidate();
    }

    @Override
    protected void onRender(GLCanvas glCanvas, boolean sizeChanged) {
        // A zero radius, or no program before attach, skips the off-screen pass. Otherwise the
        // children draw into the target, which is then popped and drawn into this view.
        boolean offscreen = mCornerRadius != 0 && mProgram != null;
        if (offscreen) {
            glCanvas.pushRenderTargetTexture(mRenderTargetTexture);
        }
        super.onRender(glCanvas, sizeChanged);
        if (offscreen) {
            glCanvas.popRenderTarget();
            glCanvas.drawTexture(mRenderTargetTexture, 0, 0, v_size.width, v_size.height);
        }
    }

    @Override
    protected void onAttachToRootView(GLRootView rootView) {
        super.onAttachToRootView(rootView);

        this.mProgram = obtainProgram(new AlphaMaskProgramDescriptor());
        this.requestAttachToGL(mRenderTargetTexture);
        this.requestAttachToGL(mCornerResTextureBig);
        this.requestAttachToGL(mCornerResTextureSmall);
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);

        this.requestDetachFromGL(mRenderTargetTexture);
        this.requestDetachFromGL(mCornerResTextureBig);
        this.requestDetachFromGL(mCornerResTextureSmall);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // The texture returned by updateSize is what gets attached, and this happens only when
            // the layout really changed.
            this.requestAttachToGL(this.mRenderTargetTexture.updateSize(v_size.width, v_size.height));
        }
    }
}
