/*
 * GET request for one page of room listings, filtered by type codes and label ids.
 */
package com.valrinor.hsdesign.model.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * Description: EmptyRoomListRequest
 */
public class EmptyRoomListRequest extends BaseTalvarioRequest {

    /**
     * The constructor overwrites pageNo and both lists, so among these defaults only pageSize
     * takes effect, and it stays 20.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public List<Integer> types = new ArrayList<>();
    public List<String> labelIds = new ArrayList<String>();

    public EmptyRoomListRequest(int pageNo, List<Integer> types, List<String> labelIds) {
        this.pageNo = pageNo;
        // The given lists are stored as passed and replace the empty defaults; a null argument
        // leaves the field null.
        this.types = types;
        this.labelIds = labelIds;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.room.list.v3.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        // getNeedEcode is false here, unlike ContestInfoRequest, RoomInfoRequest and
        // RoomDesignRecommandRequest.
        return false;
    }
}
