/*
 * Exposes the original image's width and height to code that crops regions from it.
 */
package com.taobao.android.publisher.photopick.cropImage;

public interface SimpleBitmapRegionDecoder {

    /**
     *  @return 返回原图宽
     */
    int getWidth();
    /** 
     *  @return 返回原图高
     */
    int getHeight();
    
}
