/*
 * Tool button that asks for confirmation, then reports deletion of the current image. On confirm,
 * it passes the current index and whether this is the last image to the edit event listener in
 * ContributionEventCenter. It then closes the dialog and publishes edit_delete_key. Cancel only
 * closes the dialog.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;
import com.talvario.utils.DialogUtils;

/**
 * 删除
 */
public class ContributionToolsDeletePlugin extends LCPlugin {
    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_delete;
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        DialogUtils.createAndShowDialog(context,
                "删除图片",
                "图片标签和场景信息将一并删除，确认全部删除",
                "确定删除",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no listener is registered, nothing is reported, but the dialog still
                        // closes and edit_delete_key is still published.
                        if (ContributionEventCenter.getInstance().getEditEventListener() != null) {
                            //判断是否只剩一张图片
                            boolean isOnePicture = getEditorManager().getEditorCount() == 1 ? true : false;
                            ContributionEventCenter.getInstance().getEditEventListener().
                                    onEditResult((Activity) context, getEditorManager().getCurrentIndex(), isOnePicture);
                        }
                        dialog.dismiss();
                        publish("edit_delete_key", null);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void initParams(JSONObject params) {

    }
}
