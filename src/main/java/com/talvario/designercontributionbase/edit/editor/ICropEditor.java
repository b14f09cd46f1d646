/*
 * Sub-editor contract for reading and replacing the crop, which is carried as an ImageModel rather
 * than a separate crop type.
 */
package com.talvario.designercontributionbase.edit.editor;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.base.IEditor;

public interface ICropEditor extends IEditor {
    /**
     * 得到裁剪数据
     *
     * @return Crop
     */
    ImageModel getCrop();

    /**
     * 设置裁剪数据
     *
     * @param crop 裁剪数据
     */
    void setCrop(final ImageModel crop);

}
