/*
 * Builds the leftmost back button, a round FrameLayout with a centered ImageView icon, which t
 * creates once and then reuses. l only passes the caller's listener to the container, so a click
 * does nothing of its own. y swaps the container background and the icon between dark and light
 * drawables. l and y have no effect before t has created the views.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;

/**
 * 标题最左边的返回按钮
 * 可点击位置有一个圆圈，只负责透传点击
 */
public class PriBackAction extends Action implements IBackableAction {

    private FrameLayout container;
    private ImageView backIcon;

    @Override
    public void l(View.OnClickListener uiClick) {
        // The listener goes on the container, not the icon. The ImageView is not clickable by
        // default, so taps anywhere in the round area reach the container.
        if (container != null) {
            container.setOnClickListener(uiClick);
        }
    }

    @Override
    public View t(Context context) {
        if (container == null) {
            container = new FrameLayout(context);
            int containerSize = CommonUtils.h(context, 27f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(containerSize, containerSize);
            layoutParams.setMargins(CommonUtils.h(context, 9f), 0, 0, 0);
            container.setLayoutParams(layoutParams);
            container.setBackgroundResource(R.drawable.triver_round_border_back);

            int contentWidth = CommonUtils.h(context, 20f);
            int contentHeight = CommonUtils.h(context, 17f);
            backIcon = new ImageView(context);
            backIcon.setContentDescription("返回");
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            contentParams.gravity = Gravity.CENTER;
            // The icon has its own FrameLayout params, sized from 20 by 17, inside a container
            // sized from 27 on both sides. CENTER gravity keeps the smaller icon in the middle.
            container.addView(backIcon, contentParams);

            backIcon.setImageResource(R.drawable.triver_miniapp_bar_return_light);
        }
        return container;
    }

    @Override
    public void y(String backgroundColor) {
        // Only backIcon is checked, but container is used as well. t always sets both in the same
        // block, so either both exist or neither does.
        if (backIcon != null) {
            container.setBackgroundResource(u(backgroundColor) ? R.drawable.triver_round_border_back_dark : R.drawable.triver_round_border_back);
            backIcon.setImageResource(u(backgroundColor) ? R.drawable.triver_miniapp_bar_return_dark : R.drawable.triver_miniapp_bar_return_light);
        }
    }
}
