package com.talvario.designercontributionbase.edit.impl;

import com.talvario.designercontributionbase.edit.editor.ICoverEditor;

/**
 * Whether the image is the cover; not the cover until showCover.
 */
public class CoverEditorImpl extends BaseEditor<Boolean> implements ICoverEditor {
    @Override
    public void showCover() {
        writer.setData(true);
    }

    @Override
    public void hideCover() {
        writer.setData(false);
    }

    @Override
    public boolean isCover() {
        return Boolean.TRUE.equals(get());
    }
}
