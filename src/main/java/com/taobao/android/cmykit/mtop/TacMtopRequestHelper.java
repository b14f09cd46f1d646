/*
 * Sends one TAC execute request for a single ms code and reduces the reply to either success with
 * the payload or failure with a sub code. A null listener means no request is sent. Success needs
 * the response's data object to hold an entry under the ms code whose success field is the text
 * "true".
 */
package com.taobao.android.cmykit.mtop;

import com.taobao.homeai.foundation.mtop.mtopfit.Mtopfit;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TacMtopRequestHelper {

    public static final String TAG = "TacMtopRequestHelper";

    public static void request(final String msCodes, HashMap paramMap, final TacRequestListener listener) {
        if (listener == null) return;

        TacMtopRequest request = new TacMtopRequest();
        request.msCodes = msCodes;
        request.paramMap = paramMap;

        Mtopfit.build(request, new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG,"whitelist onSystemError");
                // System errors and network errors both report failure with an empty sub code.
                listener.faile("");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                boolean success = false;
                Object msg = null;
                String subCode = "";
                try {
                    // Example: data {"<msCodes>":{"success":"true","resultCode":"0","data":[...]}}
                    // yields success with the array; success "false" yields failure with sub code
                    // "0".
                    if (mtopResponse != null && mtopResponse.getDataJsonObject() != null && mtopResponse.getDataJsonObject().getJSONObject(msCodes) != null) {
                        JSONObject content = mtopResponse.getDataJsonObject().getJSONObject(msCodes);
                        if ("true".equals(content.getString("success"))) {
                            success = true;
                        } else {
                            success = false;
                        }
                        // optString gives an empty string when resultCode is missing, and opt
                        // gives null when data is missing.
                        subCode = content.optString("resultCode");
                        msg = content.opt("data");

                    } else {
                        success = false;
                        // A null response or null data object fails with a single-space sub code.
                        subCode = " ";
                    }

                } catch (JSONException e) {
                    // A missing ms-code entry or success field makes org.json throw, landing here,
                    // so success stays false and the listener gets an empty sub code.
                    e.printStackTrace();
                }
                if (success) {
                    listener.success(msg);
                } else {
                    listener.faile(subCode);
                }
                TLog.loge(TAG,"whitelist success");
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG,"whitelist onError");
                listener.faile("");
            }
        }).execute();
    }

    /**
     * Callback for helper results; success receives the entry's data, which may be an object, an
     * array, a primitive or null.
     */
    public interface TacRequestListener {
        void success(Object data);

        void faile(String subcode);
    }
}
