/*
 * Composites a two-layer matte. The matte path runs only when there are exactly two children, a
 * blend-mode program and three offscreen textures sized to the view. The first child is drawn into
 * a base texture and the last child into a child texture. Both are then merged into a mixed
 * texture through the matte program, whose use observer binds the child texture as the overlay
 * sampler. The mixed result goes back into the base texture, the last child is drawn over it
 * again, and the base is drawn to the view; in any other state rendering falls back to the frame
 * layout.
 */
package com.taobao.gpuviewx.support.matte;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.GLObject;
import com.taobao.gpuviewx.base.gl.program.GLProgram;
import com.taobao.gpuviewx.base.gl.texture.GL2DTextureSampler;
import com.taobao.gpuviewx.base.gl.texture.GLBlankTexture;
import com.taobao.gpuviewx.base.gl.texture.GLTexture;
import com.taobao.gpuviewx.base.gl.texture.GLTextureUnit;
import com.taobao.gpuviewx.base.operate.IObserver;
import com.taobao.gpuviewx.support.BlendMode;
import com.taobao.gpuviewx.view.GLRootView;
import com.taobao.gpuviewx.view.GPUFrameLayout;
import com.taobao.gpuviewx.view.GPUView;
import com.taobao.gpuviewx.view.GPUViewGroup;

public class GPUMatteViewGroup extends GPUFrameLayout {

    /**
     * The matte path needs exactly this many children; with one or three, renderChild uses the
     * plain layout instead.
     */
    private static final int MAX_LAYER_COUNT = 2;
    private final GL2DTextureSampler mTextureSampler = new GL2DTextureSampler(GLTextureUnit.obtain());
    /**
     * These are null until the first size change and again after detach, which keeps renderChild
     * on the fallback path.
     */
    private GLBlankTexture mBaseTexture, mChildTexture, mMixedTexture;

    private BlendMode mBlendMode;
    private GLProgram<MatteProgramDescriber> mProgram;

    public GPUMatteViewGroup() {
    }

    public GPUMatteViewGroup(boolean transparent) {
        super(transparent);
    }

    /**
     * Only the most recent blend mode is kept, and it is read only in onAttachToRootView. A call
     * made after attach leaves the program unset until the group is attached again.
     */
    public void addView(GPUView view, LayoutParameter layoutParams, BlendMode blendMode) {
        super.addView(view, layoutParams);
        mBlendMode = blendMode;
    }

    @Override
    protected void onAttachToRootView(GLRootView rootView) {
        super.onAttachToRootView(rootView);

        if (mBlendMode != null) {
            MatteProgramDescriber describer = new MatteProgramDescriber();
            describer.setMatteMode(mBlendMode);
            mProgram = obtainProgram(describer);
            mProgram.disableLocCache();
        }
    }

    /**
     * Runs when the matte program is put to use, binding the child texture to the program's
     * overlay uniform through the shared sampler.
     */
    private IObserver<GLProgram> mProgramObserver = program -> {
        MatteProgramDescriber describer = (MatteProgramDescriber) program.descriptor;

        GL2DTextureSampler sampler = mTextureSampler;
        sampler.setup(mChildTexture, program.getUniformLocation(describer.getOverlayTextureUniformName()));
        sampler.bind();
    };

    @Override
    protected void renderChild(GLCanvas canvas) {
        int childCount = getChildCount();
        GLBlankTexture baseTexture, childTexture, mixedTexture;
        // The textures are read into locals once, so the whole frame uses the same three objects.
        if (childCount == MAX_LAYER_COUNT && mProgram != null && (baseTexture = mBaseTexture) != null && (childTexture = mChildTexture) != null && (mixedTexture = mMixedTexture) != null) {
            canvas.pushRenderTargetTexture(baseTexture);
            {
                // With two children this loop runs once, for index 0, drawing the first child into
                // the base texture under its own unit matrix.
                for (int idx = 0; idx < childCount - 1; idx++) {
                    GPUViewGroup.LayoutParameter childLayoutParams = (GPUViewGroup.LayoutParameter) getView(idx).getLayoutParams();
                    checkLayoutChange(childLayoutParams);

                    GPUView preView = getView(idx);
                    canvas.getMatrix().save();
                    {
                        preView.onLayout(childLayoutParams.getRect());
                        canvas.getMatrix().set(preView.getUnitMatrix());
                        preView.onRender(canvas);
                    }
                    canvas.getMatrix().restore();
                }
            }

            canvas.popRenderTargetTexture();

            // The last child is drawn alone into the child texture, which the matte program later
            // samples as the overlay.
            canvas.pushRenderTargetTexture(childTexture);
            {
                GPUViewGroup.LayoutParameter childLayoutParams = (GPUViewGroup.LayoutParameter) getView(childCount - 1).getLayoutParams();
                checkLayoutChange(childLayoutParams);

                getView(childCount - 1).onLayout(childLayoutParams.getRect());
                getView(childCount - 1).onRender(canvas);
            }
            canvas.popRenderTargetTexture();

            canvas.pushRenderTargetTexture(mixedTexture);
            canvas.getAttacher().attachTextures(canvas, mChildTexture);
            // The base is drawn into the mixed target first, so the following matte-program draw
            // of the child texture lands on top of it.
            canvas.drawTexture(baseTexture, 0, 0, v_size.width, v_size.height);
            {
                canvas.useProgram(mProgram);

                // The observer is set again every frame, just before the draw that uses the
                // program.
                mProgram.setProgramUseObserver(mProgramObserver);

                canvas.drawTexture(mChildTexture, 0, 0, v_size.width, v_size.height);
            }
            canvas.popRenderTargetTexture();

            // With the base as the target, the mixed result is passed to memcpy and flushed before
            // the last child is drawn over it once more.
            canvas.pushRenderTargetTexture(baseTexture);
            canvas.memcpy(mixedTexture);
            canvas.flush();
            {
                GPUViewGroup.LayoutParameter childLayoutParams = (GPUViewGroup.LayoutParameter) getView(childCount - 1).getLayoutParams();
                checkLayoutChange(childLayoutParams);

                getView(childCount - 1).onLayout(childLayoutParams.getRect());
                getView(childCount - 1).onRender(canvas);
            }
            canvas.popRenderTargetTexture();
            drawTexture(canvas, baseTexture);
        } else {
            super.renderChild(canvas);
        }
    }

    private void drawTexture(GLCanvas canvas, GLTexture texture) {
        canvas.drawTexture(texture, 0, 0, v_size.width, v_size.height);
    }

    protected void attachToGL(GLObject object) {
        mRootView.getAttacher().attachToGL(object);
    }

    @Override
    protected void onViewSizeChanged(Size<Integer> newSize) {
        super.onViewSizeChanged(newSize);

        // The old textures are released before new ones are obtained at the new size, so all three
        // share one size.
        returnTexture();
        createTexture(newSize);
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);

        returnTexture();
    }

    private void createTexture(Size<Integer> newSize) {
        mBaseTexture = obtainTexture(newSize);
        mChildTexture = obtainTexture(newSize);
        mMixedTexture = obtainTexture(newSize);
    }

    private void returnTexture() {
        freeTexture(mBaseTexture);
        mBaseTexture = null;
        freeTexture(mChildTexture);
        mChildTexture = null;
        freeTexture(mMixedTexture);
        mMixedTexture = null;
    }
}
