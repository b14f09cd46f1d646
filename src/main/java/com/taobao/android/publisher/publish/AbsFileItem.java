/*
 * Base for upload task items, holding the caller and task id given at construction.
 */
package com.taobao.android.publisher.publish;

public abstract class AbsFileItem {

    private boolean mStarted = false;
    private Object mCaller;
    private String mTaskId;

    public AbsFileItem(Object caller, String taskId) {
        mCaller = caller;
        mTaskId = taskId;
    }
}
