/*
 * Customizes the two-step mobile registration screen with its own layout, a privacy checkbox
 * listing the user and privacy agreements, a back button and a hidden menu view. registerAction is
 * gated on that checkbox. getProtocolModel supplies the protocol title, a map from item title to
 * agreement URL, and a link color. A click on the back button finishes the hosting activity; every
 * other click goes to the parent handler.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.register.ProtocolModel;
import com.ali.user.mobile.register.ui.AliUserTwoStepMobileRegisterFragment;
import com.talvario.android.designerbusiness.login.utils.TalvarioLoginAgreement;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;
import com.talvario.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom two step mobile register Fragment.
 */
public class CustomAliUserTwoStepMobileRegisterFragment extends AliUserTwoStepMobileRegisterFragment {

    public PrivacyCheckBox privacyCheckBox;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        // The layout from getLayoutContent must contain this view, the back button and the menu
        // view, because none of these lookups is null-checked.
        privacyCheckBox = rootView.findViewById(R.id.pcb_personal_register);
        privacyCheckBox.setAgreementList(Arrays.asList(
                TalvarioLoginAgreement.getUserAgreement(),
                TalvarioLoginAgreement.getPrivacyAgreement()
        ));

        // The fragment itself is the listener, so the back tap is handled in onClick below.
        rootView.findViewById(R.id.portal_btn_back).setOnClickListener(this);

        initConfirmView(rootView);
    }

    @Override
    public int getLayoutContent() {
        return R.layout.custom_aliuser_fragment_two_step_mobile_register;
    }


    @Override
    public ProtocolModel getProtocolModel() {
        ProtocolModel protocolModel = new ProtocolModel();
        // A HashMap keeps no insertion order, so the two protocol entries have no defined order.
        Map<String, String> hashMap = new HashMap<>();
        protocolModel.protocolTitle = getString(R.string.aliuser_protocal_text);
        hashMap.put("温馨提示", "https://terms.alicdn.com/legal-agreement/terms/c_end_product_protocol/20250224105813986/20250224105813986.html");
        hashMap.put(getString(R.string.privacy_title), "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202108121326_66216.html");
        protocolModel.protocolItems = hashMap;
        protocolModel.protocolItemColor = R.color.fix_text_link_color;
        return protocolModel;
    }

    @Override
    public void registerAction() {
        // A null checkbox does not block registration; only an existing, unchecked box shows the
        // toast and skips the parent call.
        if (privacyCheckBox != null && !privacyCheckBox.isChecked()) {
            ToastUtils.showToast(getActivity(), "请先勾选下方相关服务选项");
            return;
        }
        super.registerAction();
    }

    public final void initConfirmView(View rootView) {
        TextView confirmView = rootView.findViewById(R.id.aliuser_reg_func_menu);
        // Hiding runs last in initViews, after the parent has set up its views.
        confirmView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.portal_btn_back) {
            requireActivity().finish();
        } else {
            super.onClick(v);
        }
    }

}
