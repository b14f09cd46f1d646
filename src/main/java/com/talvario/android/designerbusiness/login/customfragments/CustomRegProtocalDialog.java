/*
 * Customizes the registration protocol dialog by giving it its own layout and an extra protocol
 * model whose title, two agreement links and link color all come from app resources, and hands
 * both to its base dialog.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import com.ali.user.mobile.login.ui.RegProtocolDialog;
import com.ali.user.mobile.register.ProtocolModel;
import com.taobao.ihomed.R;

import java.util.HashMap;
import java.util.Map;

public class CustomRegProtocalDialog extends RegProtocolDialog {
    @Override
    protected int getLayoutContent() {
        return R.layout.custom_aliuser_protocal;
    }

    @Override
    protected ProtocolModel getExtraProtocals() {
        // A new model is built on each call; both item keys are localized titles, so two titles
        // that resolve to the same text would leave only the second entry, and the HashMap keeps
        // no insertion order.
        ProtocolModel protocolModel = new ProtocolModel();
        Map<String, String> protocolItems = new HashMap<>();

        protocolModel.protocolTitle = getString(R.string.aliuser_protocal_text);

        protocolItems.put(getString(R.string.provision_title),
                "https://terms.example/legal/user-agreement.html?shareDisable=true&refreshDisable=true");
        protocolItems.put(getString(R.string.privacy_title),
                "https://terms.example/legal/privacy-agreement.html?shareDisable=true&refreshDisable=true");

        protocolModel.protocolItems = protocolItems;
        // Holds a color resource id, not a resolved color value.
        protocolModel.protocolItemColor = R.color.fix_text_link_color;
        return protocolModel;
    }
}
