/*
 * Sub-editor contract for marking, unmarking and querying the image as the cover.
 */
package com.talvario.designercontributionbase.edit.editor;

import com.talvario.designercontributionbase.edit.base.IEditor;

public interface ICoverEditor extends IEditor {
    void showCover();

    void hideCover();

    boolean isCover();
}
