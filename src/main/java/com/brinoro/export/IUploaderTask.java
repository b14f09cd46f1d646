package com.brinoro.export;

import java.util.Map;

/**
 * One file to upload: the business it is for, the local file and its type.
 */
public interface IUploaderTask {
    String getBizType();

    String getFilePath();

    String getFileType();

    Map<String, String> getMetaInfo();
}
