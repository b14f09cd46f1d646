/*
 * Plugin container for the tool panel. ContributionPageContainer picks its config asset from the
 * launch extra or the default contribution_tools.json, and it inflates layout_edit_tools_frame.
 */
package com.talvario.android.contribution.edit.containers;

import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;

public class ContributionToolsPluginContainer extends PluginContainer {
    public ContributionToolsPluginContainer(LCContext context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_frame;
    }
}
