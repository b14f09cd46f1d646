package com.taobao.taopai.business.module.upload;

/** Stand-in for the video SDK's TaskThrowable: an upload task that cannot start because its local video file is gone. */
public class TaskThrowable extends Exception {
    public TaskThrowable(String message) {
        super(message);
    }
}
