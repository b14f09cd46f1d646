/*
 * Forwards each AsyncTask phase to an IAsyncTaskHandler held only through a weak reference, so a
 * running task does not keep the handler alive. Each phase re-reads the reference; once the
 * handler has been collected, the UI-thread callbacks are skipped and the background step returns
 * null.
 */
package com.valrinor.talvario.helpers.simple;

import android.os.AsyncTask;

import com.valrinor.talvario.helpers.interfaces.IAsyncTaskHandler;

import java.lang.ref.WeakReference;

/**
 * A simple async task wrapper.
 * It simply delegates the method response to interface.
 *
 */
public class SimpleAsyncTask extends AsyncTask<Object, Void, Object> {
    /**
     * Weak, so if the handler is collected mid-task the remaining phases quietly do nothing.
     */
    public WeakReference<IAsyncTaskHandler> mHandler;

    public SimpleAsyncTask(IAsyncTaskHandler handler) {
        mHandler = new WeakReference<IAsyncTaskHandler>(handler);
    }

    @Override
    public void onPreExecute() {
        IAsyncTaskHandler handler = mHandler.get();
        if (handler == null) return;
        handler.onPreExecute();
    }

    @Override
    public Object doInBackground(Object... params) {
        IAsyncTaskHandler handler = mHandler.get();
        // With no handler left, no work runs and onPostExecute receives null, which it also
        // ignores.
        if (handler == null) return null;
        return handler.doInBackground(params);
    }

    @Override
    public void onPostExecute(Object result) {
        IAsyncTaskHandler handler = mHandler.get();
        if (handler == null) return;
        handler.onPostExecute(result);
    }
}
