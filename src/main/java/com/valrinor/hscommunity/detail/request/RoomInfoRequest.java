/*
 * Describes a call for one room to a v3 room API at version 1.0 with getNeedEcode true, using the
 * base class's default HTTP method.
 */
package com.valrinor.hscommunity.detail.request;

import com.talvario.network.BaseTalvarioRequest;

public class RoomInfoRequest extends BaseTalvarioRequest {

    /**
     * Leaves id null until it is assigned.
     */
    public RoomInfoRequest(){};

    public RoomInfoRequest(String id){
        this.id = id;
    }

    public String id;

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
