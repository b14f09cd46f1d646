/*
 * Asks a TAC endpoint whether video is enabled and keeps the answer in isVideoValid on the lazily
 * created shared instance. queryUgcWhiteList posts the request to the calling thread's looper, and
 * the listener callbacks write the flag: true only when the response carries videoEnable equal to
 * "true", false on any error.
 */
package com.taobao.homeai.utils;

import android.os.Handler;

import com.taobao.homeai.foundation.TacRequest.MtopTacRequest;
import com.taobao.homeai.foundation.mtop.mtopfit.Mtopfit;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;

public class UgcHelper {
    private final static String TAG = UgcHelper.class.getSimpleName();
    private static UgcHelper instance = null;
    private boolean isVideoValid = false;

    public static UgcHelper getInstance() {
        if (instance == null) {
            instance = new UgcHelper();
        }
        return instance;
    }

    public void queryUgcWhiteList() {
        // new Handler() binds to the calling thread's Looper, so queryUgcWhiteList must run on a
        // thread that has one; the request is sent after the current message finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                UgcHelper.this.sendWhiteListRequest();
            }
        });
    }

    public void sendWhiteListRequest() {
        MtopTacRequest request = new MtopTacRequest();
        // The same code names the response object that onSuccess reads the data from.
        request.setMsCodes("2019010900");
        Mtopfit.build(request, new IRemoteBaseListener() {

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG, "whitelist onSystemError");
                isVideoValid = false;
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                boolean isSuccess = false;
                try {
                    // Each level is null-checked so a missing code object or data object leaves
                    // isSuccess false instead of failing.
                    if (mtopResponse != null && mtopResponse.getDataJsonObject() != null && mtopResponse.getDataJsonObject().getJSONObject("2019010900") != null && mtopResponse.getDataJsonObject().getJSONObject("2019010900").getJSONObject("data") != null) {
                        isSuccess = "true".equals(mtopResponse.getDataJsonObject().getJSONObject("2019010900").getJSONObject("data").getString("videoEnable"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isVideoValid = isSuccess;
                TLog.loge(TAG, "whitelist success");
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG, "whitelist onError");
                isVideoValid = false;
            }
        }).execute();
    }
}
