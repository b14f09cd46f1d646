/*
 * Grade query with no parameters, version "1.0" and ecode true. It goes through the same named
 * mtop instance as CommissionOverviewRequest, as set in mtopInstanceId.
 */
package com.talvario.designermine.provider;

import com.talvario.network.BaseTalvarioRequest;

/**
 *  -----------------------------------------------
 *  用户当前等级信息查询
 *  -----------------------------------------------
 */
public class UserGradeInfoQueryRequest extends BaseTalvarioRequest {

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.grade.user.info.query";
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
