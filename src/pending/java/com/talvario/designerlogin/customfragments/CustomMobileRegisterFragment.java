/*
 * Customizes the mobile registration screen the way the login fragment customizes login. It uses
 * its own layout and a privacy checkbox that blocks registration and SMS-code clicks until ticked.
 * It also supplies a fixed protocol model with two linked documents. The parent's protocol text
 * view is hidden rather than filled.
 */
package com.talvario.designerlogin.customfragments;

import android.view.View;

import com.ali.user.mobile.register.ProtocolModel;
import com.ali.user.mobile.register.ui.AliUserMobileRegisterFragment;
import com.talvario.designerlogin.R;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomMobileRegisterFragment extends AliUserMobileRegisterFragment {
    private PrivacyCheckBox privacyCheckBox;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        privacyCheckBox = rootView.findViewById(R.id.pcb_personal_register);
        // Dereferenced without a null check, so the layout must contain this view.
        privacyCheckBox.setUserProvisionEnable(true);
    }

    @Override
    protected void generateProtocol() {
        // Replaces the parent's protocol text generation; it only hides the view.
        mProtocolTV.setVisibility(View.GONE);
    }

    @Override
    protected ProtocolModel getProtocolModel() {
        // Same titles, addresses and link color as the login agreement dialog; a new model is
        // built on each call.
        ProtocolModel model = new ProtocolModel();
        Map<String, String> protocols = new HashMap<>();
        model.protocolTitle = getString(R.string.aliuser_protocal_text);
        protocols.put(getString(R.string.provision_title),
                "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202108131426_28296.html");
        protocols.put(getString(R.string.privacy_title),
                "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202108121326_66216.html");
        model.protocolItems = protocols;
        model.protocolItemColor = R.color.fix_text_link_color;
        return model;
    }

    @Override
    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_mobile_register;
    }

    @Override
    public void onClick(View v) {
        // Gates only the register and send-SMS-code buttons. If the box is unticked, a toast asks
        // the user to read and tick the agreement and the click is not passed on.
        if (v.getId() == R.id.aliuser_register_reg_btn
                || v.getId() == R.id.aliuser_register_send_smscode_btn) {
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {
                ToastUtils.showToast(v.getContext(), "请阅读并勾选页面协议");
                return;
            }
        }
        super.onClick(v);
    }
}
