/*
 * Base for tasks that are typed by Input and Output. A task keeps an Activity and reports to a
 * callback, passing the data on success or a code and message on error.
 */
package com.talvario.android.contribution.model;

import android.app.Activity;

public abstract class PureTask<Input, Output> {

    protected Activity activity;
    protected ITaskCallback<Output> callback;

    public interface ITaskCallback<T> {
        void onSuccess(T data);
        void onError(String code, String error);
    }

    public PureTask(Activity activity, final ITaskCallback<Output> callback) {
        this.activity = activity;
        this.callback = callback;
    }

}
