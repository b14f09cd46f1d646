/*
 * Callback for saving a share list, passing the SaveShareListResponse on success and nothing on
 * failure.
 */
package com.talvario.designergroupshare.interfaces;

import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;

public interface IShareListSaveCallBack {

    void onShareListSaveSucceed(SaveShareListResponse shareListResponse);

    void onShareListSaveFailed();
}
