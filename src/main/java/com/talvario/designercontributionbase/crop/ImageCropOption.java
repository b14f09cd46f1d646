/*
 * Holds the parameters for cropping several images: the minimum result size, the images to crop,
 * the available aspect ratios and the index of the default ratio.
 */
package com.talvario.designercontributionbase.crop;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;

/**
 * 多图片裁剪模型参数
 */
public class ImageCropOption {
    //最小高度
    public int minHeight;
    //最小宽度
    public int minWidth;
    //裁剪数据列表
    public ArrayList<ImageModel> images;
    //裁剪比例数据
    public ArrayList<AspectRatio> aspectRatios;
    //用户选中的裁剪比例索引,针对于默认选中的比例
    public int selectedRatioIndex = 0;

    /**
     * Starts with five ratios in this order: 1:1, 3:4, 9:16, 4:3, 16:9. The default
     * selectedRatioIndex of 0 therefore points to 1:1.
     */
    public ImageCropOption() {
        aspectRatios = new ArrayList<>();
        aspectRatios.add(new AspectRatio(1f, 1f));
        aspectRatios.add(new AspectRatio(3f, 4f));
        aspectRatios.add(new AspectRatio(9f, 16f));
        aspectRatios.add(new AspectRatio(4f, 3f));
        aspectRatios.add(new AspectRatio(16f, 9f));
    }

}
