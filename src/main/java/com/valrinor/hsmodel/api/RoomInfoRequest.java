/*
 * Describes the room detail call at version 1.0 with getNeedEcode true; id is the only field, set
 * through the constructor or assigned directly.
 */
package com.valrinor.hsmodel.api;

import com.talvario.network.BaseTalvarioRequest;

public class RoomInfoRequest extends BaseTalvarioRequest {

    /**
     * Leaves id null until a caller assigns it.
     */
    public RoomInfoRequest() {
    }

    public RoomInfoRequest(String roomId) {
        this.id = roomId;
    }

    /**
     * 素材id
     */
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
