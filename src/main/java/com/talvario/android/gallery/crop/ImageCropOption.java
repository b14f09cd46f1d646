package com.talvario.android.gallery.crop;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;

/**
 * What ImageCrop.Builder collects for the crop screen: the images, the proportions offered, the
 * smallest result size, where the crop was started from and whether a single image uses the
 * simple mode.
 */
public class ImageCropOption {
    public ArrayList<ImageModel> iamges;
    public ArrayList<AspectRatio> aspectRatioList;
    public int minWidth;
    public int minHeight;
    public int from;
    public boolean enableSimpleSingleMode;
}
