/*
 * Screen callbacks: show loading, then report a generated list's id and URL, or an error message.
 */
package com.talvario.designergroupshare.sharelist.ui;

import com.talvario.base.IBaseUI;

public interface IShareListEditUI extends IBaseUI {

    void showLoading();

    void onGenerateListSucceed(String id, String url);

    void onGenerateListFailed(String errMsg);

}
