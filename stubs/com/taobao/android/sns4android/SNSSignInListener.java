/** Stand-in for the social sign-in library's SNSSignInListener: hears how one platform's sign-in ended. */
package com.taobao.android.sns4android;

import com.ali.user.mobile.model.SNSSignInAccount;

public interface SNSSignInListener {
    void onSucceed(SNSSignInAccount account);

    void onError(String snsType, int code, String message);

    void onCancel(String snsType);
}
