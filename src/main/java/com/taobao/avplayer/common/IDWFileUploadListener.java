/*
 * Declares the failure and success callbacks for a file upload, where success carries a URL and an
 * ID.
 */
package com.taobao.avplayer.common;

public interface IDWFileUploadListener {
    void onError(String message);

    void onUploadSuccess(String fileUrl, String fileId);
}
