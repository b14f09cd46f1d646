/*
 * Holds the fields of the request that saves a design: its images, serialized data, name,
 * description, counts, status, room type, tags and original design id, sent as POST with the ecode
 * flag set.
 */
package com.valrinor.talvario.designing.save.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class SaveDesignRequest extends BaseTalvarioRequest {
    public String appTypeID;
    public String designAppVer;
    public String designBackgroundImage;
    public String designData;
    public String designDescription;
    public String designGUID;
    public String designResultImage;
    public String designInitialImage;
    public String designName;
    /**
     * Counts and status travel as strings here, unlike the int status fields of the other design
     * requests.
     */
    public String designProductCount;
    public String designStatus;
    public String roomTypeID;
    public String originalDesignId;
    public String designMaskImage;
    public List<Integer> tagIdList;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.save.v1";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    /**
     * Sent as POST, which suits the size of designData and the image fields.
     */
    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }
}
