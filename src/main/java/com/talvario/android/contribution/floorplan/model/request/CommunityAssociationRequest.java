/*
 * Describes the community-name search call. The public fields hold the city id, community name,
 * page number and page size, and the overrides fix the API name, version and instance id. The
 * three-argument constructor keeps the default page size of 20.
 */
package com.talvario.android.contribution.floorplan.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class CommunityAssociationRequest extends BaseTalvarioRequest {

    public String cityId;
    public String communityName;
    public int pageNo;
    public int pageSize = 20;

    public CommunityAssociationRequest(String city, String name, int page) {
        cityId = city;
        communityName = name;
        pageNo = page;
    }

    public CommunityAssociationRequest(String city, String name, int page, int size) {
        cityId = city;
        communityName = name;
        pageNo = page;
        pageSize = size;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.house.community.search";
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
