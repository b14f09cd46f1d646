/*
 * Callbacks a template panel fires when it opens, closes, or toggles an item's selection.
 */
package com.taobao.taopai.business.edit.template.templatepanel;

public interface ITemplatePanelActionListener {
    void onPanelClosed();
    void onPanelOpened();
    void onItemSelected(boolean activated,String templateId);
}
