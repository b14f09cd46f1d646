/*
 * Plugin container for the top preview area. ContributionPageContainer adds it third with
 * contribution_edit_top_preview.json, and it inflates layout_edit_top_preview.
 */
package com.talvario.android.contribution.edit.containers;

import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;

public class ContributionTopPreviewContainer extends PluginContainer {
    public ContributionTopPreviewContainer(LCContext context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_top_preview;
    }
}
