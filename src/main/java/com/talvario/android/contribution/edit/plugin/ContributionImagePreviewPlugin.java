/*
 * Shows the page's image full size on a black background: it adds a clickable TUrlImageView to the
 * plugin's FrameLayout and has the page's image editor load into it. When the plugin is removed,
 * the editor is told to save.
 */
package com.talvario.android.contribution.edit.plugin;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class ContributionImagePreviewPlugin extends LCPlugin {

    private TUrlImageView imageView;

    @Override
    protected void initParams(JSONObject params) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_image_preview;
    }

    @Override
    public void bindClick() {
        super.bindClick();
        imageView = new TUrlImageView(context);
        // Clickable, so touches on the image are consumed by it rather than falling through to the
        // views beneath.
        imageView.setClickable(true);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.black));
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ((FrameLayout) getView()).addView(imageView, frameParams);

        getImageEditor().loadImage(imageView);
    }

    @Override
    public void onRemove() {
        super.onRemove();
        getImageEditor().save();
    }
}
