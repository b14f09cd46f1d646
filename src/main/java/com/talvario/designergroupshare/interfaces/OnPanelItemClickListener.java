/*
 * Listener that receives the PanelItem the user tapped on a panel.
 */
package com.talvario.designergroupshare.interfaces;

import com.talvario.designergroupshare.beans.PanelItem;

public interface OnPanelItemClickListener {

    void onPanelItemClick(PanelItem panelItem);
}
