/*
 * Contract for a pop source: init, refresh, a listener for added entries, and a report of parse
 * success or an error message.
 */
package com.talvario.android.designerbusiness.popresource.interfaces;

public interface IPopDialogDataSource {

    void init();

    void setAddListener(IPopDialogAdd dialogAdd);

    void refresh();

    void onLoaded(boolean parseResult, String errMsg);
}
