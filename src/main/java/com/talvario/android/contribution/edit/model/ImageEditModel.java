/*
 * Holds one image during editing: the source image, the edited result, product labels placed on it
 * with positions and directions, raw JSON data, a space tag and a flag saying whether anything
 * changed. It only carries data and has no behaviour of its own.
 */
package com.talvario.android.contribution.edit.model;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.gallery.base.ImageModel;

import java.util.List;

public class ImageEditModel {

    public ImageModel originalImage;
    public ImageModel resultImage;
    public List<ContributionLabel> labels;
    public JSONObject jsonData;
    public boolean changed;
    public ContributionSpaceTag spaceTag;

    /**
     * Pairs a selected product with where and how its marker sits on the image.
     */
    public static class ContributionLabel {
        public SelectionGoods goods;
        public Label label;

        public static class Label {
            public double  posX;
            public double  posY;
            public int direction;
        }

    }

}
