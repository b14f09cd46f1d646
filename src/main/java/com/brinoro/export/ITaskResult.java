package com.brinoro.export;

import java.util.Map;

/**
 * The answer for a finished upload.
 */
public interface ITaskResult {
    /**
     * Where the uploaded file can be read from.
     */
    String getFileUrl();

    /**
     * All fields of the answer.
     */
    Map<String, String> getResult();

    /**
     * The business side's own answer, or null.
     */
    String getBizResult();
}
