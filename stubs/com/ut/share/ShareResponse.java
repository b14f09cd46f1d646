/** Stand-in for the share SDK's ShareResponse: the outcome of one share (platform, error code and message, shared data). */
package com.ut.share;

import com.ut.share.data.ShareData;

public class ShareResponse {
    public enum ErrorCode {
        ERR_SUCCESS, ERR_START, ERR_CANCEL, ERR_FAIL
    }

    public SharePlatform platform;
    public ErrorCode errorCode;
    public String errorMessage;
    public ShareData data;
}
