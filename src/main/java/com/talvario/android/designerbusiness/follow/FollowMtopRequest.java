/*
 * Follow or unfollow request whose API name is fixed at construction, with version 1.0, the named
 * MTOP session instance, and a shop ID list set through setShopList.
 */
package com.talvario.android.designerbusiness.follow;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class FollowMtopRequest extends BaseTalvarioRequest {

    public List<String> shopIdList;

    public FollowMtopRequest(String apiName) {
        API_NAME = apiName;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setShopList(List<String> shopIdList) {
        this.shopIdList = shopIdList;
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
