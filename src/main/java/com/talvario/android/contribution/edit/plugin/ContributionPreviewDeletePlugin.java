/*
 * Plugin that only supplies the delete-area layout; it reads no parameters and has no click
 * handling.
 */
package com.talvario.android.contribution.edit.plugin;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

public class ContributionPreviewDeletePlugin  extends LCPlugin {

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_edit_image_delete;
    }

    @Override
    protected void initParams(JSONObject params) {

    }
}
