/*
 * Tool button that toggles the cover mark on the current image. Setting the cover clears it from
 * every other editor. The icon shows the cover state of the editor at a given index, both at bind
 * time and whenever an index is published under COVER_KEY.
 */
package com.talvario.android.contribution.edit.plugin;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

/**
 * 设置封面
 */
public class ContributionToolsCoverPlugin extends LCPlugin {

    ImageView coverIcon; //封面标志

    /**
     * Event key whose Integer payload is the index of the editor whose cover state the icon should
     * show.
     */
    public static final String COVER_KEY = "cover";

    /**
     * The index must be valid for the editor manager. This method only reflects the cover state
     * and never changes it.
     */
    public void updateCoverIcon(int index) {
        if (getEditorManager().getEditor(index).isCover()) {
            coverIcon.setImageResource(R.drawable.icon_edit_cover_selected);
        } else {
            coverIcon.setImageResource(R.drawable.icon_edit_cover_default);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_cover;
    }

    @Override
    public void bindClick() {
        super.bindClick();
        coverIcon = (ImageView) getView().findViewById(R.id.icon_cover_selected);
        updateCoverIcon(getEditorManager().getCurrentIndex());
        subscribe(COVER_KEY, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                updateCoverIcon(index);
            }
        });

    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        // Clearing touches only the current editor. Setting walks every editor so that the current
        // one becomes the only cover among them.
        if (getImageEditor().isCover()) {
            //当前是封面，取消封面
            getImageEditor().hideCover();
            coverIcon.setImageResource(R.drawable.icon_edit_cover_default);
        } else {
            //当前不是封面，设为封面并取消其他图片的封面
            for (int i = 0; i < getEditorManager().getEditors().size(); i++) {
                if (i == getEditorManager().getCurrentIndex()) {
                    getEditorManager().getEditor(i).showCover();
                } else {
                    getEditorManager().getEditor(i).hideCover();
                }
            }
            coverIcon.setImageResource(R.drawable.icon_edit_cover_selected);
        }
    }

    @Override
    protected void initParams(JSONObject params) {

    }
}
