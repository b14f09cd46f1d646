package com.valrinor.talvario.helpers.interfaces;

/**
 * The work of a SimpleAsyncTask: before (main thread), the background part, and after with its
 * result (main thread).
 */
public interface IAsyncTaskHandler {

    void onPreExecute();

    Object doInBackground(Object... params);

    void onPostExecute(Object result);
}
