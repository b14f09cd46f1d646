/*
 * Describes one remote call for a commission overview: a fixed API name, version 1.0, ecode
 * required and a named mtop instance, with guideType and type left public for callers to set.
 */
package com.talvario.designermine.request;

import com.talvario.network.BaseTalvarioRequest;

public class CommissionOverviewRequest extends BaseTalvarioRequest {

    public String guideType;
    public int type;

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.merchant.service.commission.overview";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
