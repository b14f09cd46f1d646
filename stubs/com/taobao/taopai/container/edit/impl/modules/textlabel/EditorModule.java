package com.taobao.taopai.container.edit.impl.modules.textlabel;

import tb.EditorManager;

/** Stand-in for the video editor container SDK's text-label module component: the editor it works on and the labels its panel and overlay share. */
public class EditorModule extends com.taobao.taopai.container.edit.module.show.fragment.EditorModule {
    private final EditorManager editorManager;
    private final FontDataModel fontDataModel;

    public EditorModule(EditorManager editorManager, FontDataModel fontDataModel) {
        this.editorManager = editorManager;
        this.fontDataModel = fontDataModel;
    }

    public EditorManager getEditorManager() {
        return editorManager;
    }

    public FontDataModel getFontDataModel() {
        return fontDataModel;
    }
}
