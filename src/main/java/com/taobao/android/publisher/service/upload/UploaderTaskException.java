/*
 * IOException that carries a TaskError. The error's info becomes the exception message, and the
 * whole error stays in a public final field for callers.
 */
package com.taobao.android.publisher.service.upload;

import com.brinoro.export.TaskError;

import java.io.IOException;

public class UploaderTaskException extends IOException {

    public UploaderTaskException(TaskError error) {
        super(error.info);
        this.error = error;
    }

    public final TaskError error;
}
