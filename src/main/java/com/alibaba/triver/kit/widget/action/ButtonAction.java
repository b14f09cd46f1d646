/*
 * Holds one ImageView used as a title-bar icon button, which t creates once and then returns each
 * time after that. showImageUrl and setIconDrawable make it visible, set its picture and attach
 * the caller's click listener. Both setters check for a null view and do nothing until t has run,
 * so t must be called first.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;

/**
 * 标题栏上的图标按钮，图标可由网络地址或 Drawable 设置
 */
public class ButtonAction extends Action {

    private ImageView image;

    /**
     * A null or empty URL skips the whole call, so visibility and the listener stay as they were.
     * The picture is set through the IImageProxy that RVProxy returns, with null as the third
     * argument.
     */
    public void showImageUrl(String iconUrl, View.OnClickListener uiClick) {
        if (image != null && !TextUtils.isEmpty(iconUrl)) {
            image.setVisibility(View.VISIBLE);
            RVProxy.get(IImageProxy.class).setImageUrl(image, iconUrl, null);
            image.setOnClickListener(uiClick);
        }
    }

    @Override
    public View t(Context context) {
        if (image == null) {
            image = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.h(context, 45f), CommonUtils.h(context, 48f));
            image.setLayoutParams(layoutParams);
            image.setPadding(CommonUtils.h(context, 11f), CommonUtils.h(context, 12.5f), CommonUtils.h(context, 11f), CommonUtils.h(context, 12.5f));
        }
        return image;
    }

    public void setIconDrawable(Drawable iconDrawable, View.OnClickListener uiClick) {
        if (image != null) {
            image.setVisibility(View.VISIBLE);
            image.setImageDrawable(iconDrawable);
            image.setOnClickListener(uiClick);
        }
    }
}
