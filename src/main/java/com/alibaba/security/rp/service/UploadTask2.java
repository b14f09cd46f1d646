/*
 * Describes one video upload to the uploader library: a fixed business type and file type, the
 * local path, and the directory and file-name metadata that UploadVideoService builds.
 */
package com.alibaba.security.rp.service;

import com.brinoro.export.IUploaderTask;

import java.util.Map;

class UploadTask2 implements IUploaderTask {

    private UploadVideoService service;
    private String filePath;
    private Map metaInfo;

    UploadTask2(UploadVideoService service, String filePath, Map metaInfo) {
        this.service = service;
        this.filePath = filePath;
        this.metaInfo = metaInfo;
    }

    @Override
    public String getBizType() {
        return "rp_asset";
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getFileType() { return "h264"; }

    @Override
    public Map<String, String> getMetaInfo() {
        return metaInfo;
    }
}
