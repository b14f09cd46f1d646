package com.evrinex.valrinor.comms;

import android.content.Context;

import com.evrinex.valrinor.interfaces.Changeable;

import org.json.JSONObject;

/**
 * Sends a room picture's address to the scene analysis service (the first parameter is the
 * service's address, the second the picture's) and hands the analysed scene's JSON back tagged
 * "analyze".
 */
public class AnalyzeTask extends CommonAsyncTask {

    public AnalyzeTask(Changeable changeable, Context context) {
        super(changeable, context);
    }

    @Override
    public String doInBackground(String... params) {
        paramsForRetry = params;
        fetch(params[0], "image_url", params.length > 1 ? params[1] : "");
        try {
            if (responseString != null && !responseString.isEmpty()) {
                checkError(new JSONObject(responseString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseString;
    }

    @Override
    public void onPostExecute(String result) {
        if (!handlingError && m_changeable != null) {
            m_changeable.setResult(result, "analyze");
        }
        super.onPostExecute(result);
    }
}
