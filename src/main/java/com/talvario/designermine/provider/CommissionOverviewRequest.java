/*
 * Commission-overview request carrying type and guideType, with version "1.0" and ecode true.
 * mtopInstanceId names the mtop instance the call is sent through.
 */
package com.talvario.designermine.provider;

import com.talvario.network.BaseTalvarioRequest;

/**
 * -----------------------------------------------
 * 佣金概览数据
 * -----------------------------------------------
 */
public class CommissionOverviewRequest extends BaseTalvarioRequest {
    /**
     * Nothing sets these here, so type starts at 0 and guideType at null.
     */
    public int type;
    public String guideType;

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
