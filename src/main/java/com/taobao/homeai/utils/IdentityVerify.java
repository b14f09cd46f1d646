package com.taobao.homeai.utils;

import android.text.TextUtils;

import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.foundation.TacRequest.MtopTacRequest;
import com.taobao.homeai.foundation.mtop.mtopfit.Mtopfit;
import com.taobao.homeai.foundation.utils.LtSharedPreferencesUtil;
import com.taobao.login4android.api.Login;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import org.json.JSONObject;

import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Whether the signed-in user has passed identity verification. The answer comes from the TAC
 * gateway call (like UgcHelper's white list) and is kept per user in the "ihomeHP" preferences,
 * so checkHasVerify can answer at once and across restarts. Signing out or a failed query never
 * turns an earlier success into a pass for another account: the flag is stored under the user id.
 */
public class IdentityVerify {
    private static final String TAG = IdentityVerify.class.getSimpleName();
    /** Sent as the request ms code and read back as the key of the response data object. */
    static final String VERIFY_MSCODE = "identityVerify";
    private static final String SP_NAME = "ihomeHP";
    private static final String SP_KEY_PREFIX = "identityVerify_";

    private static IdentityVerify instance = null;

    public interface VerifyListener {
        void success();

        void faile(String result);
    }

    public static synchronized IdentityVerify getInstance() {
        if (instance == null) {
            instance = new IdentityVerify();
        }
        return instance;
    }

    /** The stored answer for the signed-in user; false when no one is signed in. */
    public boolean checkHasVerify() {
        String userId = IHomeLogin.instance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return "true".equals(LtSharedPreferencesUtil.getSharedPreference(SP_NAME)
                .getString(SP_KEY_PREFIX + userId, "false"));
    }

    /** Refreshes the stored answer from the server. */
    public void queryHasVerify() {
        query(null);
    }

    /**
     * Asks the server again even when an answer is stored, then reports: success when the user
     * is verified, faile with the reason otherwise.
     */
    public void fouceVerify(VerifyListener listener) {
        query(listener);
    }

    /** Copies the signed-in account's nick into the app's login holder. */
    public void queryIHomeUserInfo() {
        if (!IHomeLogin.instance().isSessionValid()) {
            return;
        }
        IHomeLogin.instance().setNick(Login.getNick());
        IHomeLogin.instance().setHeadPicNick(Login.getNick());
    }

    private void query(final VerifyListener listener) {
        final String userId = IHomeLogin.instance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.faile("NOT_LOGIN");
            }
            return;
        }
        MtopTacRequest request = new MtopTacRequest();
        request.setMsCodes(VERIFY_MSCODE);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        request.setParamMap(params);
        Mtopfit.build(request, new IRemoteBaseListener() {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                boolean verified = false;
                try {
                    JSONObject data = mtopResponse.getDataJsonObject().getJSONObject(VERIFY_MSCODE).getJSONObject("data");
                    verified = "true".equals(data.optString("hasVerify"));
                } catch (Exception e) {
                    TLog.loge(TAG, "verify answer unreadable: " + e);
                }
                LtSharedPreferencesUtil.putString(SP_NAME, SP_KEY_PREFIX + userId, String.valueOf(verified));
                if (listener != null) {
                    if (verified) {
                        listener.success();
                    } else {
                        listener.faile("NOT_VERIFIED");
                    }
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG, "verify query onError");
                if (listener != null) {
                    listener.faile(mtopResponse != null ? mtopResponse.getRetCode() : "ERROR");
                }
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG, "verify query onSystemError");
                if (listener != null) {
                    listener.faile(mtopResponse != null ? mtopResponse.getRetCode() : "SYSTEM_ERROR");
                }
            }
        }).execute();
    }
}
