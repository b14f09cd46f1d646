/*
 * Plugin container for one image slot: it supplies the edit frame item layout and serves the image
 * editor that the shared context holds at the index given on construction.
 */
package com.talvario.android.contribution.edit.containers;

import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;

public class ContributionImageEditContainer extends PluginContainer {
    private final int index;

    public ContributionImageEditContainer(LCContext context,int index) {
        super(context);
        this.index=index;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_frame_item;
    }

    @Override
    public IImageEditor getImageEditor() {
        // The editor is fetched from the context on every call rather than cached, so the result
        // follows whatever the context holds for this index.
        return getLcContext().getImageEditor(index);
    }
}
