package com.taobao.taopai.container.edit.impl.modules.textlabel;

import tb.EditorManager;

/** Stand-in for the video editor container SDK's text-label module component behind the label overlay: the same editor and labels as the label panel's. */
public class MyHomePresenter extends EditorModule {

    public MyHomePresenter(EditorManager editorManager, FontDataModel fontDataModel) {
        super(editorManager, fontDataModel);
    }
}
