/*
 * Holds the outcome of an upload: the request it came from, the resulting file URL, a raw result
 * map and a bizResult string. The constructor is private, so the values are set once through the
 * create factory.
 */
package com.talvario.uploader.entity;

import androidx.annotation.NonNull;

import java.util.Map;

public class UploadResult {
    private UploadRequest uploadRequest;
    private String fileUrl;
    private Map<String, String> result;
    private String bizResult;
    private UploadResult(){

    }
    public static UploadResult create(UploadRequest uploadRequest, String fileUrl, Map<String, String> result, String bizResult){
        UploadResult uploadResult = new UploadResult();
        uploadResult.uploadRequest = uploadRequest;
        uploadResult.fileUrl = fileUrl;
        uploadResult.result = result;
        uploadResult.bizResult = bizResult;
        return uploadResult;
    }

    /**
     * This is the only accessor; the other fields show up only through toString.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "UploadResult{" +
                "uploadRequest=" + uploadRequest +
                ", fileUrl='" + fileUrl + '\'' +
                ", result=" + result +
                ", bizResult='" + bizResult + '\'' +
                '}';
    }
}
