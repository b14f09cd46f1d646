package com.ali.user.mobile.login.ui;

import android.view.View;
import android.widget.Toast;

import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.login.presenter.MobileLoginPresenter;
import com.ali.user.mobile.model.LoginParam;

/**
 * Stand-in for the sign-in SDK's mobile-number login fragment: the login button signs in (no
 * server, no code check) the mobile number typed in; the protocol entry opens getRegProtocolDialog.
 */
public class AliUserMobileLoginFragment extends BaseFragment {
    protected MobileLoginPresenter mMobileLoginPresenter;
    protected View mRegTV;

    @Override
    protected String[] defaultFields() {
        return new String[]{"aliuser_login_mobile_et", "aliuser_register_sms_code_et"};
    }

    @Override
    protected String defaultButton() {
        return "aliuser_login_login_btn";
    }

    @Override
    protected void initViews(View view) {
        LoginParam param = LoginParam.fromArguments(getArguments());
        mMobileLoginPresenter = new MobileLoginPresenter(param);
        mRegTV = findViewByName(view, "aliuser_reg_tv");
        listen(view, "aliuser_login_login_btn", "aliuser_login_send_smscode_btn", "aliuser_protocol_tv",
                "aliuser_login_more_login", "aliuser_login_switch_more_login");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == idOf("aliuser_login_login_btn")) {
            LoginParam param = mMobileLoginPresenter.getLoginParam();
            param.loginAccount = textOf("aliuser_login_mobile_et");
            if (empty(param.loginAccount)) {
                Toast.makeText(v.getContext(), "mobile is empty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mMobileLoginPresenter.login() && mUserLoginActivity != null) {
                mUserLoginActivity.onSignedIn();
            }
        } else if (id == idOf("aliuser_protocol_tv")) {
            RegProtocolDialog dialog = getRegProtocolDialog();
            if (dialog != null && isActive()) {
                dialog.show(getParentFragmentManager(), "RegProtocolDialog");
            }
        } else if (id == idOf("aliuser_login_more_login") || id == idOf("aliuser_login_switch_more_login")) {
            showBottomMenu();
        }
    }

    protected RegProtocolDialog getRegProtocolDialog() {
        return new RegProtocolDialog();
    }

    protected void showBottomMenu() {
    }

    @Override
    public String getPageName() {
        return "Page_Login2";
    }
}
