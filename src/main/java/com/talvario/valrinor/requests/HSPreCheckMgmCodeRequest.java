/*
 * Describes the invitation-code check; unlike the account calls beside it, it answers true to
 * getNeedEcode.
 */
package com.talvario.valrinor.requests;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Checks an invitation (mgm) code before registering with it.
 */
public class HSPreCheckMgmCodeRequest extends BaseTalvarioRequest {
    /**
     * Null until the caller sets it.
     */
    public String code;

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.mgm.code.preCheck";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
