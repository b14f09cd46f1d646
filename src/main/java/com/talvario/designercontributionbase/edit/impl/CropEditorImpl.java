package com.talvario.designercontributionbase.edit.impl;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.editor.ICropEditor;

/**
 * The crop result; null until the image is cropped.
 */
public class CropEditorImpl extends BaseEditor<ImageModel> implements ICropEditor {
    @Override
    public ImageModel getCrop() {
        return get();
    }

    @Override
    public void setCrop(ImageModel crop) {
        writer.setData(crop);
    }
}
