package com.talvario.designercontributionbase.edit.data;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.gallery.base.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What was done to one image: its crop, labels, space and whether it is the cover, with the
 * caller's own extra attributes.
 */
public class ImageEditInfo {
    public ImageModel crop;
    public List<RichLabel> labels = new ArrayList<>();
    public ISpace space;
    public boolean isCover;
    public JSONObject attr;
}
