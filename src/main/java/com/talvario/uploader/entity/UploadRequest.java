/*
 * Describes what to upload as an immutable value: a file path, a file type, a business code and
 * optional metadata. It is built only through its Builder, because the constructor is
 * package-private. Equality and hashing use only path, type and business code, which is what lets
 * the manager treat two such requests as one task.
 */
package com.talvario.uploader.entity;

import androidx.annotation.NonNull;

import com.talvario.uploader.TalvarioUploadConfig;

import java.util.Map;
import java.util.Objects;

public class UploadRequest {
    private final String filePath;
    private final String fileType;
    /**
     * The map is stored by reference exactly as it was passed to the Builder.
     */
    private final Map<String, String> metaInfo;
    private final String bizCode;

    UploadRequest(Builder builder) {
        this.filePath = builder.filePath;
        this.fileType = builder.fileType;
        this.bizCode = builder.bizCode;
        this.metaInfo = builder.metaInfo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public Map<String, String> getMetaInfo() {
        return metaInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // UploadRequest.
        if (o == null || UploadRequest.class != o.getClass()) {
            return false;
        }
        final UploadRequest that = (UploadRequest) o;
        // Leaving metaInfo out lets two requests with different metadata but the same path, type
        // and business code look up the same task.
        return Objects.equals(filePath, that.filePath) &&
                Objects.equals(fileType, that.fileType) &&
                Objects.equals(bizCode, that.bizCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal requests land in the same
        // map bucket.
        return Objects.hash(filePath, fileType, bizCode);
    }

    @NonNull
    @Override
    public String toString() {
        return "UploadRequest{" +
                "filePath='" + filePath + '\'' +
                ", fileType='" + fileType + '\'' +
                ", bizCode='" + bizCode + '\'' +
                ", metaInfo=" + metaInfo +
                '}';
    }

    /**
     * Every setter returns the same builder so calls can be chained, and any field left unset
     * stays null except bizCode.
     */
    public static class Builder {
        String filePath;
        String fileType;
        Map<String, String> metaInfo;
        /**
         * The default is captured when the Builder is created. Later changes to
         * TalvarioUploadConfig do not affect a Builder that already exists.
         */
        String bizCode = TalvarioUploadConfig.getBizCode();

        public Builder setBizCode(String bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public UploadRequest build() {
            return new UploadRequest(this);
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public Builder setMetaInfo(Map<String, String> metaInfo) {
            this.metaInfo = metaInfo;
            return this;
        }
    }
}
