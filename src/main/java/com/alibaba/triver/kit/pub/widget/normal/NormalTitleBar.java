/*
 * A standard title bar whose one default action is a NormalMoreAction on the right, added through
 * the parent's addDefaultActions hook and sharing this bar's title view.
 */
package com.alibaba.triver.kit.pub.widget.normal;

import android.content.Context;
import android.view.View;

import com.alibaba.triver.kit.widget.PriTitleBar;

public class NormalTitleBar extends PriTitleBar {

    public NormalTitleBar(Context context) {
        super(context);
    }

    public NormalTitleBar(View statusBarView) {
        super(statusBarView);
    }

    @Override
    protected void addDefaultActions() {
        titleView.addRightAction(new NormalMoreAction(titleView));
    }

}
