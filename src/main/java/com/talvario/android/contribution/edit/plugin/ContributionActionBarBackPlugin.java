/*
 * Handles the edit screen's back button: when an edit event listener is registered, a click clears
 * the edit limits and hands the host activity to the listener's onEditStarted. With no listener,
 * nothing runs beyond the base plugin's click handling.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.EditLimitManager;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

public class ContributionActionBarBackPlugin extends LCPlugin {
    @Override
    protected void initParams(JSONObject params) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_actionbar_back;
    }

    @Override
    public void bindClick() {
        super.bindClick();
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        if (ContributionEventCenter.getInstance().getEditEventListener() != null) {
            EditLimitManager.getInstance().reset();
            // The context is cast to Activity, so this plugin must be hosted in an activity
            // context.
            ContributionEventCenter.getInstance().getEditEventListener().onEditStarted((Activity) context);
        }
    }
}
