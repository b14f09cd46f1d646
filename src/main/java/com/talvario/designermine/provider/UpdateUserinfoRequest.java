/*
 * Request that updates the user's avatar and nickName, with version "1.0" and ecode true. Both the
 * overall and socket timeouts are overridden to the same value, 5000.
 */
package com.talvario.designermine.provider;

import com.talvario.network.BaseTalvarioRequest;

public class UpdateUserinfoRequest extends BaseTalvarioRequest {

    private String API_NAME = "mtop.valrinor.app.users.info.update.v2";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;

    /**
     * Both fields default to empty strings, not null, when the caller leaves them unset.
     */
    public String avatar = "";
    public String nickName = "";

    @Override
    public int timeout() {
        return 5000;
    }

    @Override
    public int socketTimeout() {
        return 5000;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public boolean getNeedEcode() {
        return NEED_ECODE;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }
}
