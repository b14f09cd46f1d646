/*
 * A loading-state title bar whose actions are a close button on the right and a loading indicator
 * along the bottom, added through the parent's initActions hook.
 */
package com.alibaba.triver.kit.pub.widget.normal;

import android.content.Context;

import com.alibaba.triver.kit.widget.PriLoadingTitleBar;
import com.alibaba.triver.kit.widget.action.PriCloseAction;
import com.alibaba.triver.kit.widget.action.PriLoadingAction;

public class NormalLoadingTitleBar extends PriLoadingTitleBar {

    public NormalLoadingTitleBar(Context context) {
        super(context);
    }

    @Override
    protected void initActions() {
        titleView.addRightAction(new PriCloseAction());
        titleView.addBottomAction(new PriLoadingAction());
    }
}
