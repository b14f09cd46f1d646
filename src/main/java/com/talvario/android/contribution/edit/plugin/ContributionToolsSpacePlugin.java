/*
 * Lets the user choose a space tag for the current image and shows the chosen name as the tool's
 * subtitle. bindClick shows the current editor's space and subscribes to SPACE_KEY, so the
 * subtitle follows whenever another plugin publishes a new editor index. A click opens
 * SpaceTagSelectPop with the previous tag preselected. The choice is stored on the image editor as
 * an ISpace wrapper and published as a preview update.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.customeview.EditFunctionView;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.contribution.publish.ui.SpaceTagSelectPop;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.edit.data.ISpace;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

public class ContributionToolsSpacePlugin extends LCPlugin {

    public static final String SPACE_KEY = "space_key";


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_space;
    }

    @Override
    protected void initParams(JSONObject obj) {
    }

    /**
     * Assigned in bindClick, where the plugin's root view is cast to EditFunctionView.
     * updateSpaceSubTitle and the selection callback both rely on it being set.
     */
    EditFunctionView functionView;

    @Override
    public void bindClick() {
        super.bindClick();
        functionView = (EditFunctionView) getView();
        updateSpaceSubTitle(getEditorManager().getCurrentIndex());

        // The published value is an editor index, not a tag, so the subtitle is recomputed from
        // whichever editor that index names.
        subscribe(SPACE_KEY, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                updateSpaceSubTitle(i);
            }
        });
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        ContributionSpaceTag lastSpaceTag = null;
        // The previous tag is only reused when the stored space data is a ContributionSpaceTag.
        // Any other data leaves the pop without a preselection.
        if (getImageEditor().getSpace() != null && getImageEditor().getSpace().getData() instanceof ContributionSpaceTag) {
            lastSpaceTag = (ContributionSpaceTag) getImageEditor().getSpace().getData();
        }
        SpaceTagSelectPop.ISpaceSelectListener listener = new SpaceTagSelectPop.ISpaceSelectListener() {

            @Override
            public void onSpaceSelected(ContributionSpaceTag spaceTag) {
                getImageEditor().setSpace(new ISpace() {
                    @Override
                    public Object getData() {
                        return spaceTag;
                    }

                    @Override
                    public String getDisplayName() {
                        // The display name is "parent-child", such as "Home-Kitchen".
                        // spaceTag.parentTag must be non-null here and on the subtitle line below.
                        return spaceTag.parentTag.name + "-" + spaceTag.name;
                    }
                });
                functionView.setFunctionSubTitle(spaceTag.parentTag.name + "-" + spaceTag.name);
                publish("edit_top_preview_update", null);
            }

            @Override
            public void onDismiss() {
                // The popup can change the status bar, so the host's style is reapplied on dismiss
                // when the host is a BaseMvpActivity.
                if (context instanceof BaseMvpActivity) {
                    ((BaseMvpActivity) context).applyStatusBarStyle();
                }
            }
        };
        SpaceTagSelectPop.select((Activity) context, listener, lastSpaceTag);
    }


    public void updateSpaceSubTitle(int index) {
        String spaceNamePlaceHold = context.getString(R.string.str_space_need_select);
        // Falls back to the "needs selection" placeholder when the editor at this index has no
        // space or its display name is empty.
        String content = getEditorManager().getEditor(index).getSpace() != null && !TextUtils.isEmpty(getEditorManager().getEditor(index).getSpace().getDisplayName()) ? getEditorManager().getEditor(index).getSpace().getDisplayName() : spaceNamePlaceHold;
        functionView.setFunctionSubTitle(content);
    }

}
