/*
 * A chain stage that draws a face-dance overlay onto the frame texture through one
 * FaceDanceCharltetFiter. It passes the same data object on with its texture id replaced by the
 * filter's output texture. The engine calls init and onSizeChange on it before frames run through
 * the chain, and release destroys the filter.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import com.taobao.android.alimedia.chartletfilters.FaceDanceCharltetFiter;

import java.util.List;

public class AMFaceDanceProcessor extends AMImageProcessor<AMProcessImageData, AMProcessImageData> {
    private final FaceDanceCharltetFiter faceDanceCharltetFiter;

    public static final int TYPE_GOOD = 1;
    public static final int TYPE_PERFECT = 2;
    public static final int TYPE_GREATE = 3;
    public static final int TYPE_NUMBER = 4;
    public static final int TYPE_NUMBER_BACK = 5;
    public static final int TYPE_FACE = 0;
    public static final int TYPE_FACE_BACK = 6;
    private Context context;
    /**
     * 图像的宽
     */
    private int mImageWidth;
    /**
     * 图像的高
     */
    private int mImageHeight;

    public AMFaceDanceProcessor(Context context) {
        this.context = context;
        faceDanceCharltetFiter = new FaceDanceCharltetFiter(context);
    }

    public void init() {
        if(faceDanceCharltetFiter != null) {
            faceDanceCharltetFiter.init();
        }
    }

    public void onSizeChange(int width, int height) {
        this.mImageWidth = width;
        this.mImageHeight = height;
        if(faceDanceCharltetFiter != null) {
            faceDanceCharltetFiter.onSizeChange(mImageWidth, mImageHeight);
        }
    }

    @Override
    public void release() {
        if (faceDanceCharltetFiter != null) {
            faceDanceCharltetFiter.destroy();
        }
    }

    @Override
    protected AMProcessImageData process(AMProcessorChainContext chainContext, List<AMProcessImageData> filterProcessData) {
        // Only the first input is used. The object is mutated and returned rather than copied, so
        // later stages see the new texture id.
        AMProcessImageData inputData = filterProcessData.get(0);
        int pretextureId = inputData.textureId;
        // When the preview size is not yet positive or the texture id is negative, drawing is
        // skipped and the frame passes through unchanged.
        if (faceDanceCharltetFiter != null && inputData.previewImgW > 0 && inputData.previewImgH > 0 && inputData.textureId >= 0) {
            faceDanceCharltetFiter.setTextureMatrix(inputData.cameraMatrix);
            faceDanceCharltetFiter.onDraw(pretextureId, inputData.floatBuffer);
            inputData.textureId = faceDanceCharltetFiter.getTextureId();
        }
        return inputData;
    }
}
