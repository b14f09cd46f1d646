package com.talvario.android.live.requeset;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * Asks for one page of the live shows recommended next to a live show: type picks the list,
 * offset the page and limit its size.
 */
public class DesignerLiveRecommendRequest extends BaseTalvarioRequest {

    private String liveId = "";

    private int type;

    private int offset;

    private int limit;

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.live.recommend";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }
}
