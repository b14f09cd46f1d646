/*
 * Draws an ImageMedia's texture scaled to the view by one of three scale types. The view observes
 * the media: setImageMedia moves the observer registration, availability and transform updates
 * recompute the placement and redraw, and detach unregisters. calcImageTransform sets a
 * destination rectangle and, for center crop only, a texture-space crop matrix. onRender
 * multiplies that matrix with the media's own transform before drawing. Without valid media
 * nothing is drawn.
 */
package com.taobao.gpuviewx.view;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.taobao.gpuviewx.base.ImageMedia;
import com.taobao.gpuviewx.base.gl.GLCanvas;

public class GPUImageMediaView extends GPUView implements ImageMedia.IImageMediaObserver {
    private ImageMedia mImageMedia;
    private int mDX;
    private int mDY;
    private int mWidth;
    private int mHeight;
    private ScaleType mScaleType = ScaleType.FIT_XY;
    private boolean mUseTransfMatrix = false;
    private final float[] transform = new float[16];
    private final float[] transformRet = new float[16];

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && mImageMedia != null) {
            calcImageTransform();
        }
    }

    @Override
    protected void onRender(GLCanvas glCanvas, boolean sizeChanged) {
        if (mImageMedia == null || !mImageMedia.isValid()) {
            // Only sets the clear color to transparent black; no texture is drawn.
            GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
        } else {
            float[] matrix;
            if (mUseTransfMatrix) {
                // Media matrix times crop matrix, so the crop is applied to the coordinates before
                // the media's own transform.
                Matrix.multiplyMM(transformRet, 0, mImageMedia.getTransFromMatrix(), 0, transform, 0);
                matrix = transformRet;
            } else {
                matrix = mImageMedia.getTransFromMatrix();
            }
            glCanvas.drawTextureWithTransformMatrix(mImageMedia.getTexture(), mDX, mDY, mWidth, mHeight, matrix);
        }
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);
        if (mImageMedia != null) {
            mImageMedia.removeObserver(this);
        }
    }

    public final void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
        // Without media the placement is computed later, when the media becomes available or on
        // layout.
        if (mImageMedia != null) {
            calcImageTransform();
            invalidate();
        }
    }

    public final void setImageMedia(ImageMedia imageMedia) {
        // Unregistering from the old media stops its callbacks from recomputing this view's
        // placement.
        if (mImageMedia != null) {
            mImageMedia.removeObserver(this);
        }

        this.mImageMedia = imageMedia;
        if (mImageMedia != null) {
            mImageMedia.addObserver(this);
        }
    }

    @Override
    public void onImageMediaAvailable(ImageMedia media) {
        this.calcImageTransform();
        this.invalidate();
    }

    public void onImageMediaDestroyed(ImageMedia media) {
        this.invalidate();
    }

    @Override
    public void onImageMediaUpdated(ImageMedia media, boolean transInfoChanged) {
        if (transInfoChanged) {
            this.calcImageTransform();
        }
        this.invalidate();
    }

    private void calcImageTransform() {
        // The formulas below treat aspectRatio as width over height.
        float aspectRatio = mImageMedia.getSize().aspectRatio();
        switch (mScaleType) {
            case FIT_XY: {
                mUseTransfMatrix = false;
                mDX = 0;
                mDY = 0;
                mWidth = v_size.width;
                mHeight = v_size.height;
                break;
            }
            case CENTER_CROP: {
                mUseTransfMatrix = true;
                mDX = 0;
                mDY = 0;
                mWidth = v_size.width;
                mHeight = v_size.height;
                if (v_size.aspectRatio() > aspectRatio) {
                    // The view is wider than the media. Scaled to the view's width, the media
                    // would be width/aspect tall; half the excess height, divided by that scaled
                    // height, gives the texture-space offset. The view height over the scaled
                    // height gives the visible fraction. For a 1000x500 view and a square media:
                    // offset (1000-500)/2/1000 = 0.25 and scale 500/1000 = 0.5, so texture y 0.25
                    // to 0.75 is shown.
                    float offsetRatio = (float) (v_size.width / aspectRatio - v_size.height);
                    offsetRatio /= 2.f;

                    float scaleRatio = v_size.width / aspectRatio;

                    offsetRatio /= scaleRatio;

                    scaleRatio = v_size.height / scaleRatio;

                    Matrix.setIdentityM(transform, 0);
                    Matrix.translateM(transform, 0, 0, offsetRatio, 0);
                    Matrix.scaleM(transform, 0, 1, scaleRatio, 1);
                } else {
                    // Same on the x axis, for a view relatively taller than the media: a 500x1000
                    // view with a square media gives x offset 0.25 and scale 0.5.
                    float offsetRatio = (float) (v_size.height * aspectRatio - v_size.width);
                    offsetRatio /= 2.f;

                    float scaleRatio = v_size.height * aspectRatio;

                    offsetRatio /= scaleRatio;

                    scaleRatio = v_size.width / scaleRatio;

                    Matrix.setIdentityM(transform, 0);
                    Matrix.translateM(transform, 0, offsetRatio, 0, 0);
                    Matrix.scaleM(transform, 0, scaleRatio, 1, 1);
                }
                break;
            }
            case CENTER_INSIDE: {
                mUseTransfMatrix = false;
                if (v_size.aspectRatio() > aspectRatio) {
                    // The view is wider, so the media fills the height and is centered
                    // horizontally. For a 1000x500 view and a square media: width 500, dx 250, dy
                    // 0.
                    mWidth = (int) (v_size.height * aspectRatio);
                    mHeight = v_size.height;
                    mDX = (v_size.width - mWidth) / 2;
                    mDY = 0;
                } else {
                    mWidth = v_size.width;
                    // The view is taller or equal, so the media fills the width and is centered
                    // vertically. For a 500x1000 view and a square media: height 500, dy 250.
                    mHeight = (int) (v_size.width / aspectRatio);
                    mDX = 0;
                    mDY = (v_size.height - mHeight) / 2;
                }
                break;
            }
        }
    }

    public enum ScaleType {
        /**
         * 恢复为变量尺寸，最终会填充整个可用视图
         */
        FIT_XY(0),
        /**
         * 居中显示，不会过度放大图片
         */
        CENTER_INSIDE(1),
        /**
         * 居中剪切，填充整个可用视图
         */
        CENTER_CROP(2);

        final int nativeInt;

        ScaleType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }
}
