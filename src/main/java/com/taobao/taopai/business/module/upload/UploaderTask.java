/*
 * Immutable description of one file upload (business type, local path and file type), handed to
 * the uploader through IUploaderTask and assembled with a Builder. newImage presets a business
 * type and jpg, while newVideo presets only mp4. A video task therefore keeps a null bizType
 * unless setBizType is called, and neither factory sets the path. The negative pause and resume
 * constants are progress markers that the adapter sends alongside percentages.
 */
package com.taobao.taopai.business.module.upload;

import com.brinoro.export.IUploaderTask;

import java.util.Map;

public class UploaderTask implements IUploaderTask {

    /** 暂停标识 */
    public static final int UPLOADER_PAUSE     = -1;

    /** 恢复标识 */
    public static final int UPLOADER_RESUME    = -2;

    /** jpg 文件 */
    public static final String FILE_TYPE_IMAGE_JPG = "jpg";
    /** mp4 文件 */
    public static final String FILE_TYPE_VIDEO_MP4 = "mp4";

    private final String bizType;
    private final String filePath;
    private final String fileType;

    public static Builder newImage() {
        return new Builder()
                .setBizType("m_tb_svideo_preimg")
                .setFileType(FILE_TYPE_IMAGE_JPG);
    }

    public static Builder newVideo() {
        return new Builder()
                .setFileType(FILE_TYPE_VIDEO_MP4);
    }

    UploaderTask(Builder builder) {
        bizType = builder.bizType;
        filePath = builder.filePath;
        fileType = builder.fileType;
    }

    @Override
    public String getBizType() {
        return this.bizType;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public String getFileType() {
        return this.fileType;
    }

    @Override
    public Map<String, String> getMetaInfo() {
        // No metadata is attached to any task; callers receive null, not an empty map.
        return null;
    }

    public static class Builder {
        String bizType, filePath, fileType;

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        /**
         * Copies the builder's current fields, so one builder can produce several tasks, and later
         * setter calls do not change tasks already built.
         */
        public UploaderTask get() {
            return new UploaderTask(this);
        }
    }
}
