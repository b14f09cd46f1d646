/*
 * Agreement dialog for the login fragment, with its own layout and an extra protocol model listing
 * two linked documents.
 */
package com.talvario.designerlogin.customfragments;

import com.ali.user.mobile.login.ui.RegProtocolDialog;
import com.ali.user.mobile.register.ProtocolModel;
import com.talvario.designerlogin.R;

import java.util.HashMap;
import java.util.Map;

public class CustomRegProtocalDialog extends RegProtocolDialog {

    @Override
    protected int getLayoutContent() {
        return R.layout.custom_aliuser_protocal;
    }

    @Override
    protected ProtocolModel getExtraProtocals() {
        // Builds a new model on each call: a title from resources, a map from the provision and
        // privacy titles to their page addresses, and the link color resource id. A HashMap fixes
        // no order for the two entries, and two equal titles would collapse into one.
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
}
