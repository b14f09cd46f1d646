/*
 * Sends a flags update as a GET call, carrying a single int value that is given to the
 * constructor.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class UpdateMyFlagsRequest extends BaseTalvarioRequest {
    /**
     * An int rather than a boolean, so any value the caller passes is stored unchanged, not just 0
     * or 1.
     */
    public int isNewbies;

    public UpdateMyFlagsRequest(int isNewbies) {
        this.isNewbies = isNewbies;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.flags.update";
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
