/*
 * Defines a checked exception for share-list editing failures, built from exactly one
 * ExceptionInfo constant. Numeric ids and message strings are declared as static constants. The
 * enum pairs them, and the constructor copies the chosen pair into the exception's own fields, so
 * callers can branch on mErrorID.
 */
package com.talvario.designergroupshare.sharelist.exception;

/**
 * Carries the id and message of one ExceptionInfo. The message is also given to super(), so
 * getMessage() returns the same text as mErrorMsg.
 */
public class ShareListEditException extends Exception {

    /**
     * Ids run from 1 to 9, each paired with the message constant declared just after it. Callers
     * can compare mErrorID against these ids.
     */
    public static final int ID_NETWORK_UNAVAILABLE = 1;
    public static final String MSG_NETWORK_UNAVAILABLE = "网络不可用";

    public static final int ID_IMAGE_SAVE_FAILED = 2;
    public static final String MSG_IMAGE_SAVE_FAILED = "图片保存失败";

    public static final int ID_IMAGE_UPLOAD_FAILED = 3;
    public static final String MSG_IMAGE_UPLOAD_FAILED = "图片上传失败";

    public static final int ID_IMAGE_UPLOAD_RESPONSE_NULL = 4;
    public static final String MSG_IMAGE_UPLOAD_RESPONSE_NULL = "图片上传返回空";

    public static final int ID_IMAGE_UPLOAD_CANCELED = 5;
    public static final String MSG_IMAGE_UPLOAD_CANCELED = "图片上传被取消";

    public static final int ID_SAVE_SHARE_LIST_FAILED = 6;
    public static final String MSG_SAVE_SHARE_LIST_FAILED = "保存清单请求异常";

    public static final int ID_SAVE_SHARE_LIST_RESPONSE_NULL = 7;
    public static final String MSG_SAVE_SHARE_LIST_RESPONSE_NULL = "保存清单请求返回为null";

    public static final int ID_VIEW_SCREENSHOT_FAILED = 8;
    public static final String MSG_VIEW_SCREENSHOT_FAILED = "生成截屏失败";

    public static final int ID_IMAGE_SAVE_CREATE_DIR_FAILED = 9;
    public static final String MSG_IMAGE_SAVE_CREATE_DIR_FAILED = "创建目录失败";

    /**
     * Set only in the constructor. If mErrorMsg is later reassigned, getMessage() still returns
     * the text originally passed to super().
     */
    public int mErrorID;
    public String mErrorMsg;


    /**
     * Each constant fixes its id and message once, at class load. For example,
     * IMAGE_UPLOAD_CANCELED always carries id 5 and MSG_IMAGE_UPLOAD_CANCELED.
     */
    public enum ExceptionInfo {
        NETWORK_NOT_AVAILABLE(ID_NETWORK_UNAVAILABLE, MSG_NETWORK_UNAVAILABLE),
        IMAGE_SAVE_FAILED(ID_IMAGE_SAVE_FAILED, MSG_IMAGE_SAVE_FAILED),
        IMAGE_UPLOAD_FAILED(ID_IMAGE_UPLOAD_FAILED, MSG_IMAGE_UPLOAD_FAILED),
        IMAGE_UPLOAD_RESPONSE_NULL(ID_IMAGE_UPLOAD_RESPONSE_NULL, MSG_IMAGE_UPLOAD_RESPONSE_NULL),
        IMAGE_UPLOAD_CANCELED(ID_IMAGE_UPLOAD_CANCELED, MSG_IMAGE_UPLOAD_CANCELED),
        SAVE_SHARE_LIST_FAILED(ID_SAVE_SHARE_LIST_FAILED, MSG_SAVE_SHARE_LIST_FAILED),
        SAVE_SHARE_LIST_RESPONSE_NULL(ID_SAVE_SHARE_LIST_RESPONSE_NULL, MSG_SAVE_SHARE_LIST_RESPONSE_NULL),
        VIEW_SCREENSHOT_FAILED(ID_VIEW_SCREENSHOT_FAILED, MSG_VIEW_SCREENSHOT_FAILED),
        IMAGE_SAVE_CREATE_DIR_FAIELD(ID_IMAGE_SAVE_CREATE_DIR_FAILED, MSG_IMAGE_SAVE_CREATE_DIR_FAILED);

        public int mErrorID;
        public String mErrorMsg;

        ExceptionInfo(int id, String msg) {
            mErrorID = id;
            mErrorMsg = msg;
        }
    }

    /**
     * info is dereferenced inside the super() call, so passing null throws NullPointerException
     * before any field is assigned.
     */
    public ShareListEditException(ExceptionInfo info) {
        super(info.mErrorMsg);
        mErrorID = info.mErrorID;
        mErrorMsg = info.mErrorMsg;
    }
}
