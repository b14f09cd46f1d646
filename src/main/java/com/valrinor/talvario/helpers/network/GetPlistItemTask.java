/*
 * Fetches a text resource from a URL built from a template and gives the body to a Changeable,
 * tagged with an item id. startTask runs the request on the shared thread pool. startSyncTask
 * calls doInBackground and onPostExecute directly, so it blocks the calling thread until the reply
 * arrives. doInBackground records the body and an error flag in inherited fields, and
 * onPostExecute reads them.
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

    /**
     * Passed back with the result to setResult, so the receiver can tell which request answered.
     */
    public String mItemId;

    public static GetPlistItemTask startTask(Changeable changeable, Context context, String str, String str2, String[] strArr, String[] strArr2, String str3, String str4) {
        String str7 = handlePath(str, strArr, strArr2, str3, str4);
        GetPlistItemTask getPlistItemTask = new GetPlistItemTask(changeable, context, str2);
        getPlistItemTask.executeOnExecutorWithVersionCheck(GlobalProperties.threadPoolExecutor, str7);
        return getPlistItemTask;
    }

    public GetPlistItemTask(Changeable changeable, Context context, String str) {
        super(changeable, context);
        this.mItemId = str;
    }

    public static GetPlistItemTask startSyncTask(Changeable changeable, Context context, String str, String str2, String[] strArr, String[] strArr2, String str3, String str4, OnErrorListener onErrorListener) {
        String str7 = handlePath(str, strArr, strArr2, str3, str4);
        GetPlistItemTask getPlistItemTask = new GetPlistItemTask(changeable, context, str2);
        getPlistItemTask.setOnErrorListener(onErrorListener);
        getPlistItemTask.onPostExecute(getPlistItemTask.doInBackground(str7));
        return getPlistItemTask;
    }

    // Replaces each placeholder with its value, appends the suffix and, if a query is given, swaps in that query.
    public static String handlePath(String str, String[] strArr, String[] strArr2, String str2, String str3) {
        // Each placeholder in strArr is replaced by the value at the same index in strArr2, so
        // strArr2 must be at least as long; a null strArr skips this step.
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                str = str.replace(strArr[i], strArr2[i]);
            }
        }
        String str7 = str + str2;
        // The query argument must be non-null; an empty string keeps the path and any query it
        // already holds. Example: path "list.plist?a=1", empty suffix and query "b=2" give
        // "list.plist?b=2".
        if (!str3.isEmpty()) {
            int indexOf = str7.indexOf(63);
            if (indexOf != -1) {
                str7 = str7.substring(0, indexOf);
            }
            str7 = str7 + "?" + str3;
        }
        return str7;
    }

    @Override
    public String doInBackground(String... strArr) {
        this.paramsForRetry = strArr;
        RequestImpl requestImpl = new RequestImpl(strArr[0]);
        Response syncSend = new DegradableNetwork(AppGlobals.getApplication()).syncSend(requestImpl, null);
        // Only status 200 stores the body. Any other status leaves responseString as it was and
        // sets handlingError, which stops onPostExecute from delivering a result.
        if (syncSend.getStatusCode() == 200) {
            this.responseString = new String(syncSend.getBytedata());
        } else {
            this.handlingError = true;
        }
        try {
            // A non-empty body is parsed as JSON and passed to the inherited checkError. A body
            // that is not JSON throws; the exception is printed and the raw string is still
            // returned.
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
        // Delivery is skipped after a failed status or when there is no Changeable, but the base
        // implementation runs in every case.
        if (!this.handlingError && this.m_changeable != null) {
            this.m_changeable.setResult(str, this.mItemId);
        }
        super.onPostExecute(str);
    }
}
