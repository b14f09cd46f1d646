/*
 * Request that submits the recommendation switch; RecommendSettings builds it with the desired
 * enabled value. Besides that value, it supplies a fixed API name, version "1.0", an instance id,
 * and true from getNeedEcode to the base request.
 */
package com.talvario.android.userauth.recommend;

import com.talvario.network.BaseTalvarioRequest;

public class SubmitRecommendSwitchRequest extends BaseTalvarioRequest {

    /**
     * Holds the constructor argument unchanged, as passed by submitRecommendSwitch.
     */
    public boolean needCustomized;

    public SubmitRecommendSwitchRequest(boolean needCustomized) {
        this.needCustomized = needCustomized;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.goods.user.app.customized";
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
