/*
 * Login entry fragment, reachable through its router rule. It offers sign-in through SNSAuth for
 * the PLATFORM_TAOBAO, PLATFORM_WEIXIN and PLATFORM_QQ platforms, plus account login through
 * DesignerLogin. onCreate initialises SNSAuth and registers a DesignerLoginReceiver with this
 * fragment as its callback, and onDestroy unregisters it, so login results reach onLoginSuccess
 * while the fragment exists. On the first success it leaves the screen through goBack; failure,
 * cancel, register and logout notices are ignored.
 */
package com.talvario.designerlogin.customfragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.taobao.windvane.util.TaoLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.DesignerLoginReceiver;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.utils.MetaDataUtil;
import com.talvario.utils.PackageUtil;
import com.taobao.android.sns4android.SNSAuth;
import com.taobao.android.sns4android.SNSPlatform;
import com.taobao.homeai.activity.FragmentContainerActivity;
import com.taobao.ihomed.R;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.router.annotation.RouterRule;
import com.taobao.tao.Globals;

import java.io.IOException;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 这里初始化sso所需秘钥
 */
@RouterRule("ihomed://m.ihomed.com/login")
public class CustomLoginSsoFragment extends SupportFragment implements View.OnClickListener, ILoginCallback {
    private static final String TAG = "CustomLoginSsoFragment";

    /**
     * Guards against handling more than one success broadcast per fragment instance; onCreate
     * resets it.
     */
    private boolean mHasSuccess = false;
    private BroadcastReceiver mLoginReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_custom_login_sso, container, false);
        View snsTBLogin = contentView.findViewById(R.id.common_aliuser_login_sso_btn_ll);
        View mtbAccountLV = contentView.findViewById(R.id.common_aliuser_login_account_btn_ll);
        View snsWechatLogin = contentView.findViewById(R.id.btn_sns_wechat);
        View snsQqLogin = contentView.findViewById(R.id.btn_sns_qq);
        View closeView = contentView.findViewById(R.id.common_aliuser_login_sso_btn_back);
        // 判断是否安装qq，未安装则隐藏QQ图标
        if (!PackageUtil.isQQInstalled(Globals.getApplication()) && snsQqLogin != null) {
            snsQqLogin.setVisibility(View.GONE);
        }
        // 判断是否安装微信，未安装则隐藏微信图标
        if (!PackageUtil.isWxInstalled(Globals.getApplication()) && snsWechatLogin != null) {
            snsWechatLogin.setVisibility(View.GONE);
        }
        if (snsTBLogin != null) {
            snsTBLogin.setOnClickListener(this);
        }
        if (mtbAccountLV != null) {
            mtbAccountLV.setOnClickListener(this);
        }
        if (snsWechatLogin != null) {
            snsWechatLogin.setOnClickListener(this);
        }
        if (snsQqLogin != null) {
            snsQqLogin.setOnClickListener(this);
        }
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
        return contentView;
    }

    /**
     * Reads the WEIXIN app id and secret from the application's meta-data and registers
     * credentials for all three platforms. It runs in onCreate and again before every click is
     * handled.
     */
    public void initSNSAuth() {
        String mWxAppId = MetaDataUtil.getMetaDataFromApp("wx_appid");
        String mWxSecret = MetaDataUtil.getMetaDataFromApp("wx_secret");
        String mQqAppId = "YOUR_QQ_APP_ID";
        SNSAuth.init(SNSPlatform.PLATFORM_WEIXIN, mWxAppId, mWxSecret);
        SNSAuth.init(SNSPlatform.PLATFORM_QQ, mQqAppId, "");
        SNSAuth.init(SNSPlatform.PLATFORM_TAOBAO, "", "", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SNSAuth is initialised before any sign-in button can be tapped. The receiver is
        // registered with the application object, and onDestroy removes it there.
        initSNSAuth();
        mHasSuccess = false;
        mLoginReceiver = new DesignerLoginReceiver(this);
        LoginBroadcastHelper.registerLoginReceiver(Globals.getApplication(), mLoginReceiver);
    }

    @Override
    public boolean onBackPressedSupport() {
        Log.e("CustomSsoFragment", "onBackPressedSupport");
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginReceiver != null) {
            LoginBroadcastHelper.unregisterLoginReceiver(Globals.getApplication(), mLoginReceiver);
        }
    }


    @Override
    public void onClick(View mV) {
        int mId = mV.getId();
        // Re-initialising on every click, whatever the button, ensures the credentials are set
        // immediately before SNSAuth.signIn is called.
        initSNSAuth();
        if (mId == R.id.common_aliuser_login_sso_btn_ll) {
            // 淘宝授权登录
            SNSAuth.signIn(SNSPlatform.PLATFORM_TAOBAO, this);
        } else if (mId == R.id.common_aliuser_login_account_btn_ll) {
            // 淘宝账号登录
            DesignerLogin.getInstance().accountLogin(null);
        } else if (mId == R.id.btn_sns_wechat) {
            // 微信授权登录
            SNSAuth.signIn(SNSPlatform.PLATFORM_WEIXIN, this);
        } else if (mId == R.id.btn_sns_qq) {
            // QQ授权登录
            SNSAuth.signIn(SNSPlatform.PLATFORM_QQ, this);
        } else if (mId == R.id.common_aliuser_login_sso_btn_back) {
            backPress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);
        // Request code 11101 goes to the PLATFORM_QQ handler; every other result, whatever its
        // code, goes to the PLATFORM_WEIXIN handler.
        if (requestCode == 11101) {
            // QQ登录的activity返回
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_QQ, requestCode,
                    resultCode, mData);
        } else {
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_WEIXIN, requestCode,
                    resultCode, mData);
        }
    }

    /**
     * Runs the shell input command through Runtime.exec; a failure to start the process is only
     * logged.
     */
    private void backPress() {
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec("input keyevent 4");
        } catch (IOException e) {
            TaoLog.e("Exception when doBack", e.toString());
        }
    }

    /**
     * When the fragment is visible it pops itself and, if hosted by a FragmentContainerActivity,
     * finishes that activity too; otherwise it falls back to backPress.
     */
    private void goBack() {
        if (isSupportVisible()) {
            pop();
            if (_mActivity instanceof FragmentContainerActivity) {
                _mActivity.finish();
            }
        } else {
            backPress();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Only the first success triggers navigation, so a duplicate broadcast cannot pop the
        // fragment or finish the activity twice.
        if (!mHasSuccess) {
            mHasSuccess = true;
            goBack();
        }
    }

    /**
     * Left empty, so a failed login leaves the user on this screen.
     */
    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onLogout() {

    }
}
