package com.talvario.designercontributionbase.edit;

import com.talvario.designercontributionbase.edit.base.IEditor;

/**
 * Makes an editor from its class, through the class's public no-argument constructor.
 */
public class EditorFactory {

    public static <T extends IEditor> T create(Class<T> editorClass) {
        try {
            return editorClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create editor " + editorClass.getName(), e);
        }
    }
}
