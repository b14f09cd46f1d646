/*
 * Plugin container for the edit page's action bar. ContributionPageContainer adds it last in
 * setupPlugins, configured from the contribution_actionbar.json asset, and it inflates
 * layout_edit_actionbar.
 */
package com.talvario.android.contribution.edit.containers;

import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;

public class ContributionActionBarPluginContainer extends PluginContainer {
    public ContributionActionBarPluginContainer(LCContext context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_actionbar;
    }
}
