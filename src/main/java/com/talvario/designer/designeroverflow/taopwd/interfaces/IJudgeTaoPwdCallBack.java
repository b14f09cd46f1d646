/*
 * Callback pair reporting a boolean password-judge result, or an error message.
 */
package com.talvario.designer.designeroverflow.taopwd.interfaces;

public interface IJudgeTaoPwdCallBack {
    void onSuccess(boolean result);

    void onError(String errorMsg);
}
