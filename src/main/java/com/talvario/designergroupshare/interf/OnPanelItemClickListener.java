/*
 * Callback fired with the PanelItem a user tapped in the panel.
 */
package com.talvario.designergroupshare.interf;

import com.talvario.designergroupshare.beans.PanelItem;

/**
 * 点击面板中Item的点击回调
 */

public interface OnPanelItemClickListener {
    void onPanelItemClick(PanelItem item);
}
