/*
 * Request for one room by id at API version 1.0 with getNeedEcode true; the HTTP method comes from
 * the base class.
 */
package com.valrinor.hsdesign.model.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Description: RoomInfoRequest
 */
public class RoomInfoRequest extends BaseTalvarioRequest {

    public String id;

    /**
     * Leaves id null until the public field is set.
     */
    public RoomInfoRequest() {
    }

    public RoomInfoRequest(String id) {
        this.id = id;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.room.v3.get";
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
