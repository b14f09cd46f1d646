/** Stand-in for the QQ open SDK's IUiListener: hears how a QQ call (login, share) ended. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
