/*
 * Abstract frame layout that shows an image media at a fixed outer size. When the media's aspect
 * ratio differs from the box, it also shows a subclass-built background and a dark mask behind the
 * content. setImageMedia reads the media size and rebuilds the children, and subclasses supply the
 * background and content views.
 */
package com.taobao.ugcvision.liteeffect.widget;

import android.graphics.Color;

import com.taobao.gpuviewx.base.ImageMedia;
import com.taobao.gpuviewx.view.GPUFrameLayout;
import com.taobao.gpuviewx.view.GPUView;

public abstract class GPUBlurBgMediaView<T extends ImageMedia> extends GPUFrameLayout {

    protected float mBlurLevel;
    protected int mWidth;
    protected int mHeight;
    protected int mMediaWidth;
    protected int mMediaHeight;

    protected T mImageMedia;

    /**
     * Sizes are not checked here. create throws later if the width or height is not positive.
     */
    public GPUBlurBgMediaView(int width, int height, float blurLevel){
        super(true);
        mWidth = width;
        mHeight = height;
        mBlurLevel = blurLevel;
    }

    public void setImageMedia(T imageMedia){
        // The same instance is ignored. A new one runs create() again, which replaces the earlier
        // views. A null argument fails at getSize().
        if(mImageMedia == imageMedia){
            return;
        }
        mImageMedia = imageMedia;

        mMediaWidth = imageMedia.getSize().width;
        mMediaHeight = imageMedia.getSize().height;

        create();
    }

    private void create(){
        if(mWidth <= 0 || mHeight <= 0){
            throw new IllegalStateException("GPUBlurBgMediaView's outsize is invalid");
        }

        if(mImageMedia == null){
            throw new IllegalStateException("GPUBlurBgMediaView's ImageMedia is null");
        }

        if(mMediaWidth <= 0 || mMediaHeight <= 0){
            throw new IllegalStateException("GPUBlurBgMediaView's media size is invalid");
        }

        // Clears earlier children so repeated media changes do not stack views.
        removeAllViews();
        // blurred background and mask only when the aspect ratios differ
        if(Math.abs(((float)mWidth/(float)mHeight) - ((float)mMediaWidth/(float)mMediaHeight)) > 0.01f){
            addView(createBg(), new LayoutParameter(mWidth, mHeight));
            addView(createMask(), new LayoutParameter(mWidth, mHeight));
        }
        addView(createContent(), new LayoutParameter(mWidth, mHeight));
    }

    protected abstract GPUView createBg();

    protected abstract GPUView createContent();

    protected GPUView createMask(){
        GPUView maskView = new GPUView();
        // Black at alpha 124 of 255, roughly half opacity.
        maskView.setBackgroundColor(Color.argb(124, 0, 0, 0));
        return maskView;
    }
}
