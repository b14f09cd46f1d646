package com.ali.user.open.ucc;

import java.util.Map;

/** Stand-in for the member SDK's UccCallback: result of a trust login or unbind on a site. */
public interface UccCallback {
    void onSuccess(String site, Map session);

    void onFail(String site, int errorCode, String errorMsg);
}
