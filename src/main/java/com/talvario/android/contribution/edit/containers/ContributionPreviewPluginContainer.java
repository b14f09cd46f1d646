/*
 * Plugin container for the main edit frame. ContributionPageContainer adds it first, configured
 * from contribution_edit_frame.json, and it inflates layout_edit_frame.
 */
package com.talvario.android.contribution.edit.containers;

import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;

public class ContributionPreviewPluginContainer extends PluginContainer {
    public ContributionPreviewPluginContainer(LCContext context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_frame;
    }
}
