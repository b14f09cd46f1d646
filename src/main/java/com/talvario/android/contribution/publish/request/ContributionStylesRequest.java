package com.talvario.android.contribution.publish.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Leaves method() to BaseTalvarioRequest but, unlike the space tag request, sets the mtop
 * instance.
 */
public class ContributionStylesRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.sample.styles.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
