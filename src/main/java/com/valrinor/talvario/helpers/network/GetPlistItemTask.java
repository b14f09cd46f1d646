/*
 * Fetches a plist item over HTTP and hands the response body, tagged with the item id, to a
 * Changeable. handlePath first builds the URL from a path template. startTask then runs the
 * request on GlobalProperties.threadPoolExecutor, while startSyncTask runs it on the calling
 * thread by calling doInBackground and onPostExecute itself. doInBackground records either the
 * response or an error flag in inherited fields, and onPostExecute reads that flag to decide
 * whether setResult is called.
 */
package com.valrinor.talvario.helpers.network;

import android.content.Context;

import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

import com.evrinex.valrinor.comms.CommonAsyncTask;
import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.interfaces.OnErrorListener;
import com.evrinex.valrinor.util.GlobalProperties;
import com.talvario.appinfo.AppGlobals;

import org.json.JSONObject;

public class GetPlistItemTask extends CommonAsyncTask {

    public String mItemId;

    /**
     * Returns at once, and the result arrives later through the changeable.
     */
    public static GetPlistItemTask startTask(Changeable changeable, Context context, String path, String itemId, String[] placeholders, String[] values, String suffix, String query) {
        String url = handlePath(path, placeholders, values, suffix, query);
        GetPlistItemTask getPlistItemTask = new GetPlistItemTask(changeable, context, itemId);
        getPlistItemTask.executeOnExecutorWithVersionCheck(GlobalProperties.threadPoolExecutor, url);
        return getPlistItemTask;
    }

    public GetPlistItemTask(Changeable changeable, Context context, String itemId) {
        super(changeable, context);
        this.mItemId = itemId;
    }

    public static GetPlistItemTask startSyncTask(Changeable changeable, Context context, String path, String itemId, String[] placeholders, String[] values, String suffix, String query, OnErrorListener onErrorListener) {
        String url = handlePath(path, placeholders, values, suffix, query);
        GetPlistItemTask getPlistItemTask = new GetPlistItemTask(changeable, context, itemId);
        // The listener is set before the request runs, so it is in place for the error checks in
        // doInBackground.
        getPlistItemTask.setOnErrorListener(onErrorListener);
        // The network call blocks the calling thread until the response arrives.
        getPlistItemTask.onPostExecute(getPlistItemTask.doInBackground(url));
        return getPlistItemTask;
    }

    // Replaces each placeholder with its value, appends the suffix and, if a query is given, swaps in that query.
    public static String handlePath(String path, String[] placeholders, String[] values, String suffix, String query) {
        if (placeholders != null) {
            for (int i = 0; i < placeholders.length; i++) {
                path = path.replace(placeholders[i], values[i]);
            }
        }
        String url = path + suffix;
        // query must be non-null. values needs at least as many entries as placeholders. Everything from
        // the first '?' is dropped, including any '?' in the suffix. E.g. "a/{id}/x?old=1",
        // {id}->5, suffix "", query "v=2" gives "a/5/x?v=2".
        if (!query.isEmpty()) {
            // 63 is the char code of '?'.
            int indexOf = url.indexOf(63);
            if (indexOf != -1) {
                url = url.substring(0, indexOf);
            }
            url = url + "?" + query;
        }
        return url;
    }

    @Override
    public String doInBackground(String... strArr) {
        this.paramsForRetry = strArr;
        RequestImpl requestImpl = new RequestImpl(strArr[0]);
        Response syncSend = new DegradableNetwork(AppGlobals.getApplication()).syncSend(requestImpl, null);
        // Only status 200 counts as success. Any other code, including other 2xx codes, sets
        // handlingError and leaves responseString as it was.
        if (syncSend.getStatusCode() == 200) {
            this.responseString = new String(syncSend.getBytedata());
        } else {
            this.handlingError = true;
        }
        try {
            // An empty or missing body skips the JSON check. A body that is not valid JSON throws,
            // the exception is printed and swallowed, and the string is still returned.
            if (this.responseString != null && !this.responseString.isEmpty()) {
                checkError(new JSONObject(this.responseString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.responseString;
    }

    @Override
    public void onPostExecute(String str) {
        // When handlingError is set or there is no changeable, setResult is skipped but the
        // superclass step still runs.
        if (!this.handlingError && this.m_changeable != null) {
            this.m_changeable.setResult(str, this.mItemId);
        }
        super.onPostExecute(str);
    }
}
