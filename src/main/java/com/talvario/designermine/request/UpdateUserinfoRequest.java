/*
 * Describes a user profile update call whose API name, version and ecode flag come from constant
 * fields, with avatar and nickName for callers to fill and both timeouts set to 5000.
 */
package com.talvario.designermine.request;

import com.talvario.network.BaseTalvarioRequest;

public class UpdateUserinfoRequest extends BaseTalvarioRequest {
    private final String API_NAME = "mtop.valrinor.app.users.info.update.v2";
    private final String VERSION = "1.0";
    private final boolean NEED_ECODE = true;

    /**
     * Both default to empty strings, not null.
     */
    public String avatar = "";
    public String nickName = "";

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }

    @Override
    public boolean getNeedEcode() {
        return NEED_ECODE;
    }

    @Override
    public int socketTimeout() {
        return 5000;
    }

    @Override
    public int timeout() {
        return 5000;
    }
}
