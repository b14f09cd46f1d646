/*
 * Describes one upload for the uploader service: the fixed business type rp_asset, the file type
 * jpeg, the given local file path and no meta info.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import com.brinoro.export.IUploaderTask;

import java.util.Map;

class AssetUploadTask implements IUploaderTask {

    final LivenessFlow flow;

    final String filePath;

    AssetUploadTask(LivenessFlow livenessFlow, String path) {

        this.flow = livenessFlow;
        this.filePath = path;
    }

    public String getBizType() {
        return "rp_asset";
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return "jpeg";
    }

    public Map<String, String> getMetaInfo() {
        // Null here means no extra metadata is sent with the file.
        return null;
    }
}
