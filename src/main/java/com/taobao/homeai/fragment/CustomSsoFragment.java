package com.taobao.homeai.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AlipayInfo;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;
import com.taobao.homeai.AppPackageInfo;
import com.taobao.homeai.activity.AlipaySSOResultActivity;
import com.taobao.homeai.activity.FragmentContainerActivity;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.foundation.TacRequest.MtopTacRequest;
import com.taobao.homeai.foundation.mtop.mtopfit.Mtopfit;
import com.taobao.homeai.utils.IHomeCommonOrange;
import com.taobao.homeai.utils.IdentityVerify;
import com.taobao.homeai.utils.UgcHelper;
import com.taobao.ihomed.R;
import com.taobao.router.annotation.RouterRule;
import com.taobao.router.core.FragmentRouter;
import com.taobao.statistic.TBS;
import com.taobao.tao.Globals;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.IOException;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;

@RouterRule(value = "ihome://m.ihome.com/login")
public class CustomSsoFragment extends SupportFragment implements View.OnClickListener {

    private static final String TAG = "CustomSsoFragment";
    /**
     * Sent as the msCode of the welcome query, and also the key under which the response data
     * holds the newUser flag, so both uses must stay equal.
     */
    private static final String WELCOME_MSCODE = "2019051407";
    /**
     * Set on the first SUCCESS broadcast so that a repeated broadcast does not run the queries and
     * navigation again; it is reset in onCreate for each new instance.
     */
    private boolean mHasSuccess = false;

    /**
     * Kept as a field so that onDestroy can unregister the same receiver instance that onCreate
     * registered.
     */
    private BroadcastReceiver mLoginReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.homeai_user_fragment_sso_login, container, false);
        View mtbAuthLV = contentView.findViewById(R.id.common_aliuser_login_sso_btn_ll);
        View mtbAccountLV = contentView.findViewById(R.id.common_aliuser_login_account_btn_ll);
        TUrlImageView view = (TUrlImageView) contentView.findViewById(R.id.common_login_bg);
        View backView = contentView.findViewById(R.id.common_aliuser_login_sso_btn_back);

        // Only sends an analytics event on whether the apdid token is empty; the page is built the
        // same way in both cases.
        if (TextUtils.isEmpty(AlipayInfo.getInstance().getApdidToken())) {
            UserTrackAdapter.sendUT("Event_EmptyApdidToken");
        } else {
            UserTrackAdapter.sendUT("Event_NonEmptyApdidToken");
        }

        // The two login buttons are wired only if the layout contains them; all buttons share this
        // fragment's onClick, which branches on the view id.
        if (mtbAuthLV != null) {
            mtbAuthLV.setOnClickListener(this);
        }
        if (mtbAccountLV != null) {
            mtbAccountLV.setOnClickListener(this);
        }
        backView.setOnClickListener(this);
        TBS.Ext.commitEvent("Page_Login", 2201, "Page_Login_Show", null, null);
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHasSuccess = false;
        // LocalBroadcastManager delivers broadcasts on the main thread, so mHasSuccess is read and
        // written from one thread, along with the navigation calls.
        mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                if ("com.ali.user.sdk.login.SUCCESS".equals(arg1.getAction())) {
                    if (!mHasSuccess) {
                        TaoLog.e(TAG, "LoginReceiver success");
                        mHasSuccess = true;
                        // Both user-data queries are started before navigation, whichever exit
                        // path is taken next.
                        UgcHelper.getInstance().queryUgcWhiteList();
                        IdentityVerify.getInstance().queryIHomeUserInfo();
                        // When the config asks for a welcome page, leaving waits for the network
                        // check in goLoginWelcome; otherwise the page closes at once.
                        if (IHomeCommonOrange.getInstance().requireLoginWelcome()) {
                            goLoginWelcome();
                        } else {
                            goBack();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ali.user.sdk.login.SUCCESS");
        // Registration uses the application context rather than the fragment, and must be balanced
        // by the unregister in onDestroy.
        LocalBroadcastManager.getInstance(Globals.getApplication()).registerReceiver(mLoginReceiver, filter);
    }

    @Override
    public boolean onBackPressedSupport() {
        Log.e(TAG, "onBackPressedSupport");
        TBS.Ext.commitEvent("Page_Login", 2101, "Page_Login_cancel", "physical_back", null);
        // Lets login listeners know the page was dismissed before super performs the actual back
        // navigation.
        Intent intent = new Intent("com.ali.user.sdk.login.CANCEL");
        LocalBroadcastManager.getInstance(Globals.getApplication()).sendBroadcast(intent);
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(Globals.getApplication()).unregisterReceiver(mLoginReceiver);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.common_aliuser_login_sso_btn_ll) {
            // Decides between the confirm dialog, which can launch SSO, and an install prompt that
            // does nothing more; the SSO click event is logged in both cases.
            if (SsoLogin.isSupportTBSsoV2(Globals.getApplication())) {
                showOpenDialog();
            } else {
                showDownloadDialog();
            }
            TBS.Ext.commitEvent("Page_Login", 2101, "Page_Login_sso_login", null, null);

        } else if (viewId == R.id.common_aliuser_login_account_btn_ll) {
            IHomeLogin.instance().accountLogin(null);
            TBS.Ext.commitEvent("Page_Login", 2101, "Page_Login_account_login", null, null);
        } else if (viewId == R.id.common_aliuser_login_sso_btn_back) {
            UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Button-TbSSO-back");
            UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
            TBS.Ext.commitEvent("Page_Login", 2101, "Page_Login_cancel", null, null);
            backPress();
        }
    }

    // Simulates a hardware back key press through the shell input command.
    private void backPress() {
        try {
            Runtime.getRuntime().exec("input keyevent 4");
        } catch (IOException e) {
            TaoLog.e("Exception when doBack", e.toString());
        }
    }

    /**
     * Final step after the welcome check: true replaces this page with the welcome page via
     * startWithPop, so going back from the welcome page does not return here; false leaves through
     * goBack. If the router finds no fragment for the route, nothing is started and this page
     * stays open.
     */
    private void checkWelcomeListener(boolean goWelcome) {
        if (goWelcome) {
            TLog.loge(TAG, "goWelcome");
            ISupportFragment targetFragment = FragmentRouter.getMatchFragment(getContext(), "ihome://m.ihome.com/loginwelcome?disableDefaultAnim=true");
            if (targetFragment != null) {
                startWithPop(targetFragment);
            }
        } else {
            goBack();
        }
    }

    /**
     * Every listener outcome ends in checkWelcomeListener. System errors and errors pass false,
     * and success passes the newUser flag parsed from the response, so any failure simply closes
     * the login page.
     */
    private void goLoginWelcome() {
        MtopTacRequest request = new MtopTacRequest();
        request.setMsCodes(WELCOME_MSCODE);
        Mtopfit.build(request, new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                TLog.loge(TAG, "check login welcome onSystemError");
                checkWelcomeListener(false);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                boolean newUser = false;
                if (mtopResponse != null) {
                    try {
                        // Example: data {"2019051407":{"data":{"newUser":"true"}}} gives newUser
                        // true. Any other value leaves it false. A missing level makes org.json
                        // throw JSONException, which is caught, so it also gives false.
                        if (mtopResponse.getDataJsonObject() != null && mtopResponse.getDataJsonObject().getJSONObject(WELCOME_MSCODE) != null
                                && mtopResponse.getDataJsonObject().getJSONObject(WELCOME_MSCODE).getJSONObject("data") != null) {
                            newUser = "true".equals(mtopResponse.getDataJsonObject().getJSONObject(WELCOME_MSCODE).getJSONObject("data").getString("newUser"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                checkWelcomeListener(newUser);
                TLog.loge(TAG, "check login welcome success, newUser = " + newUser);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                checkWelcomeListener(false);
                TLog.loge(TAG, "check login welcome onError");
            }
        }).execute();
    }

    /**
     * Same exit rule as the welcome page: a dedicated container activity is finished whole, and
     * inside any other activity only this fragment is popped.
     */
    private void goBack() {
        if (_mActivity instanceof FragmentContainerActivity) {
            _mActivity.finish();
        } else {
            pop();
        }
    }

    /**
     * Only the positive button leads to SSO: it logs a UT click and calls onTbLoginClick, while
     * the negative button just dismisses.
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("躺平想打开手机淘宝").setPositiveButton("打开",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        UTHitBuilders.UTControlHitBuilder lHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Button-TbSSO");
                        UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                        onTbLoginClick();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Shown when v2 SSO is not supported; its only button dismisses, so the user stays on this
     * page and can pick account login.
     */
    private void showDownloadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("暂未找到手机淘宝").setMessage("请先下载[手机淘宝]后进行授权登录").setPositiveButton("知道了",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the parameter object and launches SSO, naming AlipaySSOResultActivity as the activity
     * to receive the result. Each getter reads its value from the data providers when the SSO code
     * calls it, not when the object is built. Any exception while building or launching is turned
     * into a NETWORK_ERROR broadcast plus a toast instead of propagating.
     */
    protected void onTbLoginClick() {
        try {
            ISsoRemoteParam param = new ISsoRemoteParam() {

                @Override
                public String getTtid() {
                    return DataProviderFactory.getDataProvider().getTTID();
                }

                @Override
                public String getImei() {
                    return DataProviderFactory.getDataProvider().getImei();
                }

                @Override
                public String getImsi() {
                    return DataProviderFactory.getDataProvider().getImsi();
                }

                @Override
                public String getServerTime() {
                    return "null";
                }

                @Override
                public String getDeviceId() {
                    return DataProviderFactory.getDataProvider().getDeviceId();
                }

                @Override
                public String getAppKey() {
                    return DataProviderFactory.getDataProvider().getAppkey();
                }

                @Override
                public String getApdid() {
                    return AlipayInfo.getInstance().getApdid();
                }

                @Override
                public String getUmidToken() {
                    return AppInfo.getInstance().getUmidToken();
                }

                @Override
                public String getAtlas() {
                    // Gives "daily" for the TEST and TEST_2 environments and an empty string for
                    // every other environment.
                    AppPackageInfo.Env env = AppPackageInfo.getCurrnetEnv();
                    return (env == AppPackageInfo.Env.TEST || env == AppPackageInfo.Env.TEST_2) ? "daily" : "";
                }
            };

            SsoLogin.launchTao(getActivity(), param, AlipaySSOResultActivity.class.getName());

            SsoLogin.isSupportTBSsoV2(Globals.getApplication());
        } catch (Exception e) {
            e.printStackTrace();

            // Login listeners get the same NETWORK_ERROR action for an SSO launch failure as for a
            // network failure.
            Intent intent = new Intent("com.ali.user.sdk.login.NETWORK_ERROR");
            LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
            // Guarded separately so that a failure while showing the toast cannot escape from the
            // catch block.
            try {
                Toast.makeText(DataProviderFactory.getApplicationContext(),
                        DataProviderFactory.getApplicationContext().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
