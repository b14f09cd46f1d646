/*
 * Reports an advertising attribution payload as analytics events. fetchAdData sends a
 * ChannelPostDataRequest with eventType 0 and whatever device identifiers are available. It keeps
 * the response's data object in adData, tracks event type 0, and also tracks event type 1 if a
 * session is already valid. uploadAfterLogin registers a login callback that tracks event type 1
 * on a later login, so event 1 can follow whether login happens before or after the response
 * arrives. Both upload methods do nothing while adData is null.
 */
package com.talvario.android.designerbusiness.postdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.designerbusiness.postdata.request.ChannelPostDataRequest;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.OAIDUtil;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class PostDataManager {
    public static final String PAGE_NAME = "TPAdService";

    public static final String EVENT_NAME = "adUploadData";
    /**
     * Set only by a successful fetchAdData response that contains a data key; both upload methods
     * read it.
     */
    public JSONObject adData;

    public static final String TAG = "PostDataManager";


    private PostDataManager() {
    }

    public static PostDataManager getInstance() {
        // The holder class is initialised on the first call, so the JVM's class loading creates
        // the single instance lazily.
        return SingleInston.instance;
    }

    public static class SingleInston {
        private static final PostDataManager instance = new PostDataManager();
    }


    public void uploadAfterLogin() {
        ILoginCallback loginCallback = new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Does nothing if no fetch has stored adData yet.
                uploadAdEventType1();
            }

            @Override
            public void onLoginFailed() {
                // Other login outcomes are passed on to LoginCallbackNotifier together with this
                // callback; logout is ignored.
                LoginCallbackNotifier.notifyLoginFailed(this);
            }

            @Override
            public void onRegisterSuccess() {
                LoginCallbackNotifier.notifyRegisterSuccess(this);
            }

            @Override
            public void onLoginCancel() {
                LoginCallbackNotifier.notifyLoginCancel(this);
            }

            @Override
            public void onTrustLoginSuccess() {
                LoginCallbackNotifier.notifyTrustLoginSuccess(this);
            }

            @Override
            public void onTrustLoginFailed(String reason, int code, String msg) {
                LoginCallbackNotifier.notifyTrustLoginFailed(this, reason, code, msg);
            }

            @Override
            public void onLogout() {

            }

        };
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(loginCallback);
    }


    public void fetchAdData() {
        ChannelPostDataRequest channelPostDataRequest = new ChannelPostDataRequest();
        channelPostDataRequest.setEventType("0");
        // The device identifier and the OAID are set only when non-empty; otherwise those request
        // fields stay null.
        String imei = AppPackageInfo.getPhoneInfo();
        if (!TextUtils.isEmpty(imei)) {
            channelPostDataRequest.setImei(imei);
        }

        String oaid = OAIDUtil.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            channelPostDataRequest.setOaid(oaid);
        }
        TalvarioMtopfit.sendRawRequest(channelPostDataRequest, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                // Failed responses and onError are ignored, so adData stays as it was and no event
                // is tracked.
                if (data != null && data.isApiSuccess()) {
                    JSONObject jsonObject = data.getData();
                    if (jsonObject.containsKey("data")) {
                        adData = jsonObject.getJSONObject("data");
                    }
                    // Event 0 is tracked even when the response had no data key, but it only sends
                    // if adData was set by this fetch or an earlier one.
                    uploadAdEventType0();
                    // Covers a session that was already valid before the response arrived.
                    if (DesignerLogin.getInstance().isSessionValid()) {
                        uploadAdEventType1();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    public void uploadAdEventType0() {
        if (adData != null) {
            JSONObject jsonObject = new JSONObject();
            // backData holds adData serialised to a string, so an object {"k":1} is sent as the
            // string {\"k\":1} inside jsonData, next to eventType "0".
            jsonObject.put("backData", adData.toJSONString());
            jsonObject.put("eventType", "0");
            Map<String, String> utMap = new HashMap<>();
            utMap.put("jsonData", jsonObject.toJSONString());
            UTUtil.customEventTrack(PAGE_NAME, EVENT_NAME, utMap);
        }

    }

    /**
     * Same payload as uploadAdEventType0 but with eventType 1; called after a login or when a
     * fetch finds a valid session.
     */
    public void uploadAdEventType1() {
        if (adData != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("backData", adData.toJSONString());
            jsonObject.put("eventType", "1");
            Map<String, String> utMap = new HashMap<>();
            utMap.put("jsonData", jsonObject.toJSONString());
            UTUtil.customEventTrack(PAGE_NAME, EVENT_NAME, utMap);
        }
    }
}
