package com.ali.user.mobile.register.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.register.ProtocolModel;
import com.taobao.login4android.api.Login;

/**
 * Stand-in for the sign-in SDK's mobile registration fragment: with no server, registering signs
 * in the mobile number typed in; the agreement line shows getProtocolModel's title.
 */
public class AliUserMobileRegisterFragment extends BaseFragment {
    protected TextView mProtocolTV;

    @Override
    protected String[] defaultFields() {
        return new String[]{"aliuser_register_mobile_et", "aliuser_register_sms_code_et"};
    }

    @Override
    protected String defaultButton() {
        return "aliuser_register_reg_btn";
    }

    @Override
    protected void initViews(View view) {
        View p = findViewByName(view, "aliuser_protocol_tv");
        mProtocolTV = p instanceof TextView ? (TextView) p : new TextView(requireContext());
        generateProtocol();
        listen(view, "aliuser_register_reg_btn", "aliuser_register_send_smscode_btn");
    }

    protected void generateProtocol() {
        ProtocolModel model = getProtocolModel();
        if (model != null && mProtocolTV != null) {
            mProtocolTV.setText(model.protocolTitle);
        }
    }

    protected ProtocolModel getProtocolModel() {
        return null;
    }

    public void registerAction() {
        String mobile = textOf("aliuser_register_mobile_et");
        if (empty(mobile)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "mobile is empty", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (Login.signIn(mobile, null, null) && mUserLoginActivity != null) {
            mUserLoginActivity.onSignedIn();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == idOf("aliuser_register_reg_btn")) {
            registerAction();
        }
    }

    @Override
    public String getPageName() {
        return "Page_Reg";
    }
}
