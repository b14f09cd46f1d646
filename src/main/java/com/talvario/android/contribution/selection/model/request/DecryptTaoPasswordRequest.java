/*
 * Describes the MTOP call that decrypts pasted text held in passwordContent, with version 1.0 and
 * getNeedEcode false. SelectionCopyLinkViewModel reads the url field of its response data.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class DecryptTaoPasswordRequest extends BaseTalvarioRequest {

    public String passwordContent;

    public DecryptTaoPasswordRequest(String passwordContent) {
        this.passwordContent = passwordContent;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.sharepassword.querypassword";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
