/*
 * Customises the library's mobile registration screen. It hides the library's protocol text and
 * supplies a protocol model whose two titled items each map to a fixed agreement address. The
 * register and send-SMS-code buttons are blocked with a toast until a checkbox listing the privacy
 * policy and the platform service agreement is ticked, and that checkbox is bound in initViews.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import android.view.View;

import com.ali.user.mobile.register.ProtocolModel;
import com.ali.user.mobile.register.ui.AliUserMobileRegisterFragment;
import com.taobao.ihomed.R;
import com.talvario.android.designerbusiness.login.utils.TalvarioLoginAgreement;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CustomMobileRegisterFragment extends AliUserMobileRegisterFragment {
    private PrivacyCheckBox privacyCheckBox;

    protected int getLayoutContent() {
        return R.layout.aliuser_fragment_mobile_register;
    }

    @Override
    protected void generateProtocol(){
        // Hides the protocol text view rather than generating its content.
        mProtocolTV.setVisibility(View.GONE);
    }

    @Override
    protected ProtocolModel getProtocolModel() {
        ProtocolModel protocolModel = new ProtocolModel();
        // A HashMap, so the order in which the two items are iterated is not guaranteed to follow
        // insertion order.
        Map<String, String> map = new HashMap<String, String>();
        protocolModel.protocolTitle = getString(R.string.aliuser_protocal_text);
        map.put(getString(R.string.provision_title),"https://terms.legal.example/agreement/provision.html?shareDisable=true&refreshDisable=true");
        map.put(getString(R.string.privacy_title),"https://terms.legal.example/agreement/privacy.html?shareDisable=true&refreshDisable=true");
        protocolModel.protocolItems = map;
        // Holds a colour resource id, not a resolved colour value.
        protocolModel.protocolItemColor = R.color.fix_text_link_color;
        return protocolModel;
    }
    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        privacyCheckBox = contentView.findViewById(R.id.pcb_personal_register);
        // The privacy policy is listed first and the platform service agreement second.
        privacyCheckBox.setAgreementList(Arrays.asList(TalvarioLoginAgreement.getPrivacyPolicy(),TalvarioLoginAgreement.getPlatformServiceAgreement()));
    }
    @Override
    public void onClick(View view) {
        // Both the register and send-code buttons are gated. With the box unticked, either one
        // shows the toast and returns before the parent handler runs.
        if (view.getId()==R.id.aliuser_register_reg_btn || view.getId()==R.id.aliuser_register_send_smscode_btn){
            if (privacyCheckBox != null && !privacyCheckBox.isChecked()){
                ToastUtils.showToast(view.getContext(),"请阅读并勾选页面协议");
                return;
            }
        }
        super.onClick(view);
    }
}
