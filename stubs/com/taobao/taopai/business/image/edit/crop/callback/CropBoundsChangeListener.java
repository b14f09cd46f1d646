/** Stand-in for the video SDK's crop ratio listener (image editor crop): told when the picture's crop ratio changes. */
package com.taobao.taopai.business.image.edit.crop.callback;

public interface CropBoundsChangeListener {
    void onCropAspectRatioChanged(float cropRatio);
}
