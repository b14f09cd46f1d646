/*
 * Callback pair for a password decrypt request: a parsed response on success, or an error message.
 */
package com.talvario.designer.designeroverflow.taopwd.interfaces;

import com.talvario.designer.designeroverflow.taopwd.beans.DescryptPwdResponse;

public interface IDecryptCallBack {
    void onSuccess(DescryptPwdResponse decryptPwdResponse);

    void onError(String errorMsg);
}
