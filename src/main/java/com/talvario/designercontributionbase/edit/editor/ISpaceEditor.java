/*
 * Sub-editor contract for reading and replacing the space that an image belongs to, held as an
 * ISpace.
 */
package com.talvario.designercontributionbase.edit.editor;

import com.talvario.designercontributionbase.edit.base.IEditor;
import com.talvario.designercontributionbase.edit.data.ISpace;

public interface ISpaceEditor extends IEditor {

    /**
     * 得到空间
     *
     * @return 空间
     */
    ISpace getSpace();

    /**
     * 设置空间
     *
     * @param space 空间
     */
    void setSpace(final ISpace space);
}
