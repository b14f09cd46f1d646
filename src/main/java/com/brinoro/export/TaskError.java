/*
 * Failure details handed to ITaskListener.onFailure as three public, mutable strings; toString
 * prints all three, with absent ones as "null".
 */
package com.brinoro.export;

/**
 * Why an upload failed.
 */
public class TaskError {
    public String code;
    public String subcode;
    public String info;

    public TaskError() {
    }

    public TaskError(String code, String subcode, String info) {
        this.code = code;
        this.subcode = subcode;
        this.info = info;
    }

    @Override
    public String toString() {
        return "TaskError{code=" + code + ", subcode=" + subcode + ", info=" + info + "}";
    }
}
