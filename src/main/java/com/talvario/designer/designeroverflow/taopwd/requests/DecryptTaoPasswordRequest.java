/*
 * Request bean for the share-password query API, version 1.0, with the ecode flag off;
 * TaoPasswordUtil.decryptPassword builds it from the password text and sends it.
 */
package com.talvario.designer.designeroverflow.taopwd.requests;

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
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

}
