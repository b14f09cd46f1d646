/*
 * Describes the MTOP call that checks whether passwordContent is a share password.
 * SelectionCopyLinkViewModel runs it before decrypting and reads a boolean result field from its
 * response.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class JudgeTaoPasswordRequest extends BaseTalvarioRequest {

    public String passwordContent;

    public JudgeTaoPasswordRequest(String passwordContent) {
        this.passwordContent = passwordContent;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.sharepassword.judgepassword";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
