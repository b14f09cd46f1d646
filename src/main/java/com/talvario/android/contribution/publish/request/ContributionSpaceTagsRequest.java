/*
 * Requests the scenes list from the sample scenes API, version 1.0, with getNeedEcode false.
 */
package com.talvario.android.contribution.publish.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Overrides neither method() nor mtopInstanceId(), so both come from BaseTalvarioRequest.
 */
public class ContributionSpaceTagsRequest extends BaseTalvarioRequest {
    /**
     * Public and not final, so a caller can replace the preset "second" before sending.
     */
    public String level = "second";

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.sample.scenes.get";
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
