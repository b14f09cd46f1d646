/*
 * Upload task item wrapping an mtop UploadFileInfo. Its biz code falls back to a fixed default
 * when none is given, and the file path is set afterwards through setPath.
 */
package com.taobao.android.publisher.publish;

import android.text.TextUtils;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

/**
 * 上传封装的任务项目
 */
public class MTopFileItem extends AbsFileItem {

    private UploadFileInfo mUploadFileInfo = new UploadFileInfo();

    public MTopFileItem(Object caller, String taskId, String bizName) {
        super(caller, taskId);
        // A null bizName and an empty one both take the default code.
        if (TextUtils.isEmpty(bizName)) {
            mUploadFileInfo.setBizCode("tmallfun");
        } else {
            mUploadFileInfo.setBizCode(bizName);
        }

    }

    public void setPath(String path) {
        mUploadFileInfo.setFilePath(path);
    }

    public UploadFileInfo getUploadFileInfo() {
        return mUploadFileInfo;
    }
}
