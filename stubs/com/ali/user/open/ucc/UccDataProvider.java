package com.ali.user.open.ucc;

import com.ali.user.open.core.callback.MemberCallback;

/** Stand-in for the member SDK's UccDataProvider: the app hands over the user token a trust login needs. */
public interface UccDataProvider {
    void getUserToken(String entryUrl, MemberCallback<String> callback);
}
