/*
 * Callback that delivers a generated TaoPasswordInfo on success, or reports that generation
 * failed.
 */
package com.talvario.designergroupshare.interfaces;

import com.talvario.panel.share.TaoPasswordInfo;

public interface TaoPasswordGenCallBack {
    void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo);

    void onTaoPasswordGenerateFailed();
}
