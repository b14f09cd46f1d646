package com.taobao.taopai.container.edit.impl.modules.effect;

import com.taobao.taopai.container.edit.module.show.fragment.EditorModule;

/** Stand-in for the video editor container SDK's effect module: the component behind the effect panel, giving it the editor it works on. */
public class EffectModule extends EditorModule {
    private final tb.EditorModule editorModule;

    public EffectModule(tb.EditorModule editorModule) {
        this.editorModule = editorModule;
    }

    public tb.EditorModule getEditorModule() {
        return editorModule;
    }
}
