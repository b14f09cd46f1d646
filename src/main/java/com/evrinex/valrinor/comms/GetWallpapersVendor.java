package com.evrinex.valrinor.comms;

import android.content.Context;

import com.evrinex.valrinor.interfaces.Changeable;

import org.json.JSONObject;

/**
 * Downloads one vendor's wallpaper list from the vendor's json_url and hands the JSON text back
 * tagged "vendorWallpapers_" followed by the vendor's index.
 */
public class GetWallpapersVendor extends CommonAsyncTask {
    public final int m_vendor;

    public GetWallpapersVendor(Changeable changeable, Context context, int vendor) {
        super(changeable, context);
        m_vendor = vendor;
    }

    @Override
    public String doInBackground(String... params) {
        paramsForRetry = params;
        fetch(params[0]);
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
            m_changeable.setResult(result, "vendorWallpapers_" + m_vendor);
        }
        super.onPostExecute(result);
    }
}
