/*
 * Builds a preference update from the client's own settings rather than from caller input. The
 * constructor reads platform, language, country, timezone and version from HSClientInfo, and the
 * call goes out as GET.
 */
package com.valrinor.hsprofile.request;

import com.allemex.businessimpl.common.HSClientInfo;
import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class UpdateMyPreferenceRequest extends BaseTalvarioRequest {


    String platform;
    String language;
    String country;
    String timezone;
    String version;

    /**
     * Each value is read once here, so a request built before a language or timezone change still
     * carries the old values.
     */
    public UpdateMyPreferenceRequest() {
        this.platform = HSClientInfo.platform();
        this.language = HSClientInfo.language();
        this.country = HSClientInfo.country();
        this.timezone = HSClientInfo.timezone();
        this.version = HSClientInfo.version();
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.preference.update";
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
