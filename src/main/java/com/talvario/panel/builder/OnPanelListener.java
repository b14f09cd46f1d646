/*
 * Callbacks for a panel's show and dismiss events, stored by PanelBuilder.
 */
package com.talvario.panel.builder;

public interface OnPanelListener {

    void onShow();

    void onDismiss();
}
