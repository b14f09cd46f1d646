/*
 * Runs a LINE login through the LINE SDK's login screen and passes the outcome to the shared
 * sign-in listener. signIn(Fragment) checks the network, builds a login intent with the stored
 * client ID and starts it from the fragment's activity under a fixed request code. The host must
 * then forward onActivityResult, which keeps only that request code and turns the SDK result into
 * an account holding the access token and LINE user id, or into a cancel or error callback. Each
 * outcome also sends a tracking event. One instance serves the whole process, and its client ID is
 * fixed by the first create call.
 */
package com.taobao.android.sns4android.line;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.TLogAdapter;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.SNSSignInAccount;
import com.ali.user.mobile.utils.NetworkUtil;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.taobao.android.sns4android.SNSSignInAbstractHelper;
import com.taobao.android.sns4android.SNSSignInListener;
import com.taobao.android.sns4android.google.R;

import java.util.Properties;

public class LineSignInHelper extends SNSSignInAbstractHelper {

    /**
     * Single shared instance, built lazily by create.
     */
    private static LineSignInHelper mLineSignInHelper;
    private static String TAG = "login.line";
    private static String SNS_TYPE = "Line";
    private String mClientID;
    /**
     * Ties the launched login screen to onActivityResult; results carrying any other request code
     * are ignored.
     */
    private static final int REQUEST_CODE = 9002;
    private boolean isBindMode = false;


    private LineSignInHelper(String clientId) {
        TLogAdapter.i(TAG, "clientID -> " + clientId);
        mClientID = clientId;
    }

    /**
     * Synchronized so two concurrent first calls cannot build two instances; the client ID of
     * later calls is dropped, e.g. create("a") then create("b") returns the helper still using
     * "a".
     */
    public static synchronized LineSignInHelper create(String clientID) {
        if (mLineSignInHelper == null) {
            mLineSignInHelper = new LineSignInHelper(clientID);
        }
        return mLineSignInHelper;
    }

    @Override
    public void setBindMode(boolean mode) {
        this.isBindMode = mode;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TLogAdapter.i(TAG, "onActivityResult,requestCode = " + requestCode + ", resultCode: " + resultCode + ", data" + data);
        // Results of other requests on the same activity pass through without any callback.
        if (requestCode == REQUEST_CODE) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            // Three outcomes: SUCCESS gives an account, CANCEL gives onCancel, and every other
            // response code is reported as error -2 with the SDK's error data.
            switch (result.getResponseCode()) {
                case SUCCESS:
                    LineCredential lineCredential = result.getLineCredential();
                    LineProfile lineProfile = result.getLineProfile();
                    SNSSignInAccount account = new SNSSignInAccount();
                    String token = lineCredential.getAccessToken().getAccessToken();
                    Properties properties = new Properties();
                    properties.setProperty("result", "T");
                    // The success event is sent before the listener check, so it is tracked even
                    // when no listener is set.
                    UserTrackAdapter.sendUT("ICBU_Page_Extent_Line", "GetAuthKey_Result", properties);

                    account.token = token;
                    account.snsType = SNS_TYPE;
                    account.userId = lineProfile.getUserId();
                    if (snsSignInListener != null) {
                        snsSignInListener.onSucceed(account);
                    }
                    break;
                case CANCEL:
                    failUT();
                    if (snsSignInListener != null) {
                        snsSignInListener.onCancel(SNS_TYPE);
                    }
                    break;
                default:
                    failUT();
                    if (snsSignInListener != null) {
                        // Code -2 marks SDK login failures, apart from -1 used for the offline
                        // case in signIn.
                        snsSignInListener.onError(SNS_TYPE, -2, result.getErrorData().toString());
                    }
                    break;
            }
        }
    }

    /**
     * Failure event shared by cancel and error; it has the same page and name as the success
     * event, with result "F" instead of "T".
     */
    private void failUT() {
        Properties properties = new Properties();
        properties.setProperty("result", "F");
        UserTrackAdapter.sendUT("ICBU_Page_Extent_Line", "GetAuthKey_Result", properties);
    }

    @Override
    public void signIn(Fragment fragment) {
        UserTrackAdapter.sendControlUT("ICBU_Page_Extent_Line", "Btn_Login");
        // A detached fragment has no activity, so nothing is launched and no listener callback
        // fires.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // When offline, the listener gets -1 with a localized message and no login screen is
        // started.
        if (!NetworkUtil.isNetworkConnected()) {
            if (snsSignInListener != null) {
                snsSignInListener.onError(SNS_TYPE, -1, DataProviderFactory.getApplicationContext().getString(R.string.aliuser_network_error));
            }
            return;
        }
        // Exceptions while building or launching the intent are only printed, so the listener
        // receives no callback in that case.
        try {
            Intent loginIntent = LineLoginApi.getLoginIntent(activity, mClientID);
            activity.startActivityForResult(loginIntent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signIn(Activity activity) {

    }

    @Override
    public void signOut(Activity activity) {

    }

    @Override
    public void signOut(Fragment fragment) {

    }
}
