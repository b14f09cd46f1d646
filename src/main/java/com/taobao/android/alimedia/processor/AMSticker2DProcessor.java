/*
 * A chain stage that draws 2D stickers onto the frame texture through one ChartletFilter. When
 * drawing happens, it replaces the shared frame data's texture id with the filter's output
 * texture, and otherwise it passes the frame on untouched. release destroys the filter.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import com.taobao.android.alimedia.chartletfilters.ChartletFilter;
import com.taobao.android.alimedia.chartletfilters.ChartletItem;

import java.util.ArrayList;
import java.util.List;

public class AMSticker2DProcessor extends AMImageProcessor<AMProcessImageData, AMProcessImageData> {
    private ChartletFilter chartletFilter;

    private Context context;
    /**
     * 图像的宽
     */
    private int mImageWidth;
    /**
     * 图像的高
     */
    private int mImageHeight;

    /**
     * Assigned from outside. Drawing needs a non-empty list whose first item has a bitmap; later
     * items are not checked here.
     */
    public ArrayList<ChartletItem> chartletItems;

    public AMSticker2DProcessor(Context context) {
        this.context = context;
        chartletFilter = new ChartletFilter(context);
    }

    public void init() {
        if (chartletFilter != null) {
            chartletFilter.init();
        }
    }

    public void onSizeChange(int width, int height) {
        this.mImageWidth = width;
        this.mImageHeight = height;
        if (chartletFilter != null) {
            chartletFilter.onSizeChange(mImageWidth, mImageHeight);
        }
    }

    @Override
    public void release() {
        if (chartletFilter != null) {
            chartletFilter.destroy();
        }
    }

    @Override
    protected AMProcessImageData process(AMProcessorChainContext chainContext, List<AMProcessImageData> filterProcessData) {
        AMProcessImageData inputData = filterProcessData.get(0);
        int pretextureId = inputData.textureId;

        // If any check fails, including a negative texture id or a non-positive preview size, the
        // frame passes through with its texture id unchanged.
        if (chartletItems != null && !chartletItems.isEmpty() && chartletItems.get(0).bitmap != null && chartletFilter != null && inputData.previewImgW > 0 && inputData.previewImgH > 0 && inputData.textureId >= 0) {
            chartletFilter.setTextureMatrix(inputData.cameraMatrix);
            chartletFilter.onDraw(pretextureId, inputData.floatBuffer);
            inputData.textureId = chartletFilter.getTextureId();
        }
        return inputData;
    }
}
