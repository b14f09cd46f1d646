/*
 * Image variant of the blurred-background layout. It supplies a blurred, cropped copy of the image
 * as background and the whole image as foreground, both from the same ImageMedia.
 */
package com.taobao.ugcvision.liteeffect.widget;

import com.taobao.gpuviewx.base.ImageMedia;
import com.taobao.gpuviewx.support.gaussian.GaussianBlurViewGroup;
import com.taobao.gpuviewx.view.GPUImageMediaView;
import com.taobao.gpuviewx.view.GPUView;

/**
 * 创建高斯模糊背景图片
 */
public class GPUBlurBgImageView extends GPUBlurBgMediaView<ImageMedia>{

    public GPUBlurBgImageView(int width, int height, float blurLevel) {
        super(width, height, blurLevel);
    }

    @Override
    protected GPUView createBg() {
        GaussianBlurViewGroup gaussianBlurViewGroup = new GaussianBlurViewGroup(true);
        GPUImageMediaView imageView = new GPUImageMediaView();
        // CENTER_CROP fills the whole mWidth by mHeight area before the blur is applied.
        imageView.setScaleType(GPUImageMediaView.ScaleType.CENTER_CROP);
        imageView.setImageMedia(mImageMedia);
        gaussianBlurViewGroup.addView(imageView, new LayoutParameter(mWidth, mHeight));
        gaussianBlurViewGroup.setGaussianBlurLevel(mBlurLevel);
        return gaussianBlurViewGroup;
    }

    @Override
    protected GPUView createContent() {
        GPUImageMediaView imageView = new GPUImageMediaView();
        // CENTER_INSIDE shows the full image uncropped, leaving the blurred background visible
        // wherever the shapes differ.
        imageView.setScaleType(GPUImageMediaView.ScaleType.CENTER_INSIDE);
        imageView.setImageMedia(mImageMedia);
        return imageView;
    }
}
