package com.evrinex.valrinor.comms;

import android.content.Context;
import android.os.AsyncTask;

import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.interfaces.OnErrorListener;
import com.evrinex.valrinor.util.ServerApiManager;

import org.json.JSONObject;

import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;
import anetwork.channel.entity.StringParam;

import com.talvario.appinfo.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Executor;

/**
 * A server request run in the background. Subclasses fetch in doInBackground and hand the result
 * to m_changeable; an answer carrying an error code ("er") is instead reported to the error
 * listener through ServerApiManager.
 */
public abstract class CommonAsyncTask extends AsyncTask<String, Void, String> {
    public final Changeable m_changeable;
    public final Context m_context;
    public OnErrorListener m_onErrorListener;
    public String[] paramsForRetry;
    public String responseString;
    public boolean handlingError;
    public String errorCode;

    public CommonAsyncTask(Changeable changeable, Context context) {
        m_changeable = changeable;
        m_context = context;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        m_onErrorListener = listener;
    }

    public void executeOnExecutorWithVersionCheck(Executor executor, String... params) {
        executeOnExecutor(executor, params);
    }

    /**
     * Sends the request through the network gateway and keeps the answer in responseString; a
     * status other than 200 marks the task as failed. Params are name/value pairs sent as a POST
     * form; without them the request is a GET.
     */
    public String fetch(String url, String... params) {
        RequestImpl request = new RequestImpl(url);
        if (params.length > 1) {
            List<anetwork.channel.Param> form = new ArrayList<>();
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.add(new StringParam(params[i], params[i + 1]));
            }
            request.setMethod("POST");
            request.setParams(form);
        }
        Response response = new DegradableNetwork(AppGlobals.getApplication()).syncSend(request, null);
        if (response != null && response.getStatusCode() == 200 && response.getBytedata() != null) {
            responseString = new String(response.getBytedata());
        } else {
            handlingError = true;
        }
        return responseString;
    }

    /** Marks the answer as failed when it carries an error code other than "0". */
    public void checkError(JSONObject json) {
        if (json == null) {
            return;
        }
        String code = json.optString("er", "");
        if (!code.isEmpty() && !"0".equals(code)) {
            handlingError = true;
            errorCode = code;
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (handlingError) {
            ServerApiManager.finishHandlingError(errorCode, m_onErrorListener, true);
        }
    }
}
