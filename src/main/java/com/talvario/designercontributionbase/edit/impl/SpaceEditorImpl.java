package com.talvario.designercontributionbase.edit.impl;

import com.talvario.designercontributionbase.edit.data.ISpace;
import com.talvario.designercontributionbase.edit.editor.ISpaceEditor;

/**
 * The space (room) the image shows; null until one is chosen.
 */
public class SpaceEditorImpl extends BaseEditor<ISpace> implements ISpaceEditor {
    @Override
    public ISpace getSpace() {
        return get();
    }

    @Override
    public void setSpace(ISpace space) {
        writer.setData(space);
    }
}
