/*
 * Connects an app's sign-in flow to the Tencent QQ SDK. A factory builds the SDK client. auth
 * checks the network and the client, then starts a QQ login. A per-call callback turns the SDK's
 * JSON reply into an account object or an error for the caller's listener. The host must forward
 * activity results to onActivityResult so the reply reaches the callback stored by the latest auth
 * call. The client and app id are static, so every helper shares the ones set by the most recent
 * create.
 */
package com.taobao.android.sns4android.qq;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.ali.user.mobile.utils.NetworkUtil;
import com.taobao.android.sns4android.SNSSignInAbstractHelper;
import com.taobao.android.sns4android.SNSSignInListener;
import com.taobao.android.sns4android.google.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class QQSignInHelper extends SNSSignInAbstractHelper {
    private static final String TAG = "login.QQ";

    /**
     * Null when createInstance threw, which auth reports as code -2.
     */
    private static Tencent mTencent;
    private static String mAppId;
    private BaseUiListener mListener;

    private boolean isBindMode = false;

    public static String SNS_TYPE = "qq";

    private QQSignInHelper() {
    }

    /**
     * Sets the shared app id and client on every call. If createInstance throws, the error is only
     * printed and the client keeps its earlier value, possibly null.
     */
    public static QQSignInHelper create(String appId, String redirectUrl) {
        mAppId = appId;

        try {
            mTencent = Tencent.createInstance(mAppId, DataProviderFactory.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return new QQSignInHelper();
    }

    /**
     * Shared failure path: logs result F under the same event that success logs as T, then reports
     * code -1 with the generic auth-fail text.
     */
    private void errorBack(SNSSignInListener listener) {
        Properties properties = new Properties();
        properties.setProperty("result", "F");
        UserTrackAdapter.sendUT("ICBU_Page_Extent_QQ", "GetAuthKey_Result", properties);
        if (listener != null) {
            listener.onError(SNS_TYPE, -1, DataProviderFactory.getApplicationContext().getString(R.string.aliuser_SNS_platform_auth_fail));
        }
    }

    /**
     * Checks run in order: no network gives -1 with the network text, and a missing client gives
     * -2. Only after both checks pass is a new callback made and login started with scope all.
     */
    @Override
    public void auth(Activity activity, SNSSignInListener listener) {

        UserTrackAdapter.sendControlUT("ICBU_Page_Extent_QQ", "Btn_Login");

        if (!NetworkUtil.isNetworkConnected()) {
            if (listener != null) {
                listener.onError(SNS_TYPE, -1, DataProviderFactory.getApplicationContext().getString(R.string.aliuser_network_error));
            }

            return;
        }

        if (null == mTencent) {
            if (null != listener) {
                listener.onError(SNS_TYPE, -2, DataProviderFactory.getApplicationContext().getString(R.string.aliuser_SNS_platform_auth_fail));
            }

            return;
        }

        // Replaced on each call, so onActivityResult delivers the reply only to the listener of
        // the latest auth.
        mListener = new BaseUiListener(listener);
        // A session that is still valid is cleared first, so login always starts and reports back.
        if (mTencent.isSessionValid()) {
            mTencent.logout(DataProviderFactory.getApplicationContext());
        }
        mTencent.login(activity, "all", mListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ login activity
        if (requestCode == 11101) {
            // The SDK parses the returned intent and calls onComplete, onError or onCancel on
            // mListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    @Override
    public void setBindMode(boolean bindMode) {
        isBindMode = bindMode;
    }

    @Override
    public void signIn(Activity activity) {
        // Uses the listener held by the base class. If it is null, results are dropped, since
        // every callback path checks for null.
        auth(activity, snsSignInListener);
    }

    @Override
    public void signOut(Activity activity) {
        if (mTencent != null) {
            mTencent.logout(DataProviderFactory.getApplicationContext());
        }
    }

    @Override
    public void signIn(Fragment fragment) {
        // A detached fragment has no activity, so the call then does nothing.
        if (fragment != null && fragment.getActivity() != null) {
            signIn(fragment.getActivity());
        }
    }

    @Override
    public void signOut(Fragment fragment) {
        if (mTencent != null) {
            mTencent.logout(DataProviderFactory.getApplicationContext());
        }
    }


    private class BaseUiListener implements IUiListener {

        private SNSSignInListener snsListener;

        public BaseUiListener(SNSSignInListener listener) {
            this.snsListener = listener;
        }

        /**
         * A null response returns without tracking or calling the listener. Example: the reply
         * {"access_token":"t","openid":"o"} gives token t, userId o and snsType qq. Missing keys
         * become empty strings through optString. T is logged before parsing, so a malformed reply
         * logs T and then F.
         */
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }

            String result = response.toString();
            try {
                Properties properties = new Properties();
                properties.setProperty("result", "T");
                UserTrackAdapter.sendUT("ICBU_Page_Extent_QQ", "GetAuthKey_Result", properties);

                JSONObject jsonResponse = new JSONObject(result);
                String authCode = jsonResponse.optString("access_token");
                String openId = jsonResponse.optString("openid");
                if (snsListener != null) {
                    SNSSignInAccount account = new SNSSignInAccount();
                    account.token = authCode;
                    account.userId = openId;
                    account.snsType = SNS_TYPE;
                    snsListener.onSucceed(account);
                }
            } catch (JSONException e) {
                errorBack(snsListener);
            }
        }

        /**
         * The UiError details are not passed on; the caller always gets code -1.
         */
        public void onError(UiError e) {
            errorBack(snsListener);
        }

        /**
         * Tracking counts a cancel as a failure, but the caller gets onCancel, not onError.
         */
        public void onCancel() {
            Properties properties = new Properties();
            properties.setProperty("result", "F");
            UserTrackAdapter.sendUT("ICBU_Page_Extent_QQ", "GetAuthKey_Result", properties);

            if (snsListener != null) {
                snsListener.onCancel(SNS_TYPE);
            }
        }
    }
}
