package com.talvario.designercontributionbase.edit;

import android.text.TextUtils;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.data.ImageEditInfo;
import com.talvario.designercontributionbase.edit.editor.BaseImageEditor;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editors of one edit page, one per image, and which of them is shown.
 */
public class ImageEditorHolder {

    private final List<IImageEditor> editors;
    private int currentIndex;

    public ImageEditorHolder(List<IImageEditor> editors) {
        this.editors = editors == null ? new ArrayList<IImageEditor>() : editors;
    }

    /**
     * An editor of the image, starting from the edits already made (editInfo may be null).
     */
    public static IImageEditor createImageEditor(ImageModel imageModel, ImageEditInfo editInfo) {
        return new BaseImageEditor(imageModel, editInfo) {
            @Override
            public void save() {
                // Every edit is written into the editor's data as it is made; nothing is pending.
            }

            @Override
            public void loadImage(TUrlImageView imageView) {
                // The cropped image when there is one, else the original.
                ImageModel shown = getCrop() != null ? getCrop() : getImageModel();
                if (shown != null && !TextUtils.isEmpty(shown.path)) {
                    imageView.setImageUrl(shown.path);
                }
            }
        };
    }

    public List<IImageEditor> getEditors() {
        return editors;
    }

    public int getEditorCount() {
        return editors.size();
    }

    public IImageEditor getEditor(int index) {
        return index >= 0 && index < editors.size() ? editors.get(index) : null;
    }

    public IImageEditor getCurrentEditor() {
        return getEditor(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void removeEditor(int index) {
        if (index >= 0 && index < editors.size()) {
            editors.remove(index);
        }
    }
}
