/*
 * GET request for design recommendations tied to one room id, with getNeedEcode true and API
 * version 1.0.
 */
package com.valrinor.hsdesign.model.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * Description: RoomDesignRecommandRequest
 */
public class RoomDesignRecommandRequest extends BaseTalvarioRequest {
    public String roomId;

    /**
     * This form leaves roomId null until the public field is assigned.
     */
    public RoomDesignRecommandRequest() {
    }

    public RoomDesignRecommandRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.room.design.recommand";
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
