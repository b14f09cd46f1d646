/*
 * Single editing facade for one image that merges the crop, label, space and cover contracts. It
 * adds observer registration, saving, display into a TUrlImageView, and access to the source
 * ImageModel and its extra attributes.
 */
package com.talvario.designercontributionbase.edit.editor;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.base.IObserver;
import com.talvario.designercontributionbase.edit.data.ImageEditInfo;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public interface IImageEditor extends ICropEditor, ILabelEditor, ISpaceEditor, ICoverEditor {

    <T> void addObserver(IObserver<T> observer);

    <T> void removeObserver(IObserver<T> observer);

    /**
     * 保存图片信息
     */
    void save();

    /**
     * 得到编辑操作后的图片信息
     */
    ImageEditInfo getEditInfo();

    /**
     * BaseImageEditor does not implement this, so each concrete editor decides how the image is
     * shown.
     */
    void loadImage(TUrlImageView imageView);

    ImageModel getImageModel();

    JSONObject getAttr();
}
