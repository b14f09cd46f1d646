/*
 * Maps a plugin name to a new instance of the matching plugin class in this package, so the
 * container can build plugins from configured names.
 */
package com.talvario.android.contribution.edit.plugin;

import com.talvario.designercontributionbase.edit.framework.container.IPluginFactory;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

public class ContributionPluginFactory implements IPluginFactory {
    @Override
    public LCPlugin newPlugin(String name) {
        // Names must match the whole class name exactly, case included. Each call creates a new
        // instance, so asking for the same name twice gives two separate plugins.
        switch (name) {
            case "ContributionActionBarNextPlugin":
                return new ContributionActionBarNextPlugin();
            case "ContributionActionBarTitlePlugin":
                return new ContributionActionBarTitlePlugin();
            case "ContributionActionBarBackPlugin":
                return new ContributionActionBarBackPlugin();
            case "ContributionToolsDeletePlugin":
                return new ContributionToolsDeletePlugin();
            case "ContributionToolsCropPlugin":
                return new ContributionToolsCropPlugin();
            case "ContributionToolsCoverPlugin":
                return new ContributionToolsCoverPlugin();
            case "ContributionToolsAncoPlugin":
                return new ContributionToolsAncoPlugin();
            case "ContributionToolsSpacePlugin":
                return new ContributionToolsSpacePlugin();
            case "ContributionEditPlugin":
                return new ContributionEditPlugin();
            case "ContributionImagePreviewPlugin":
                return new ContributionImagePreviewPlugin();
            case "ContributionPreviewAncoPlugin":
                return new ContributionPreviewAncoPlugin();
            case "ContributionPreviewDeletePlugin":
                return new ContributionPreviewDeletePlugin();
            case "ContributionEditTopPreviewPlugin":
                return new ContributionEditTopPreviewPlugin();
            case "ContributionToolsMixSceneAncoPlugin":
                return new ContributionToolsMixSceneAncoPlugin();
            // Unknown names return null rather than throwing, so callers must check for it. A null
            // name would make the string switch throw NullPointerException before any case is
            // tested.
            default:
                return null;
        }
    }
}
