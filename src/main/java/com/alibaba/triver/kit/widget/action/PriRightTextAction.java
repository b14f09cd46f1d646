/*
 * Exposes the menuButton inherited from TextAction to callers.
 */
package com.alibaba.triver.kit.widget.action;

import android.view.View;

public class PriRightTextAction extends TextAction {
    public View getMenuButton() {
        return menuButton;
    }
}
