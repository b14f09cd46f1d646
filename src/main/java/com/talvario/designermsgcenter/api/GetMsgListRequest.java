/*
 * Request for a page of the "/dynamicNews" message list; getMsgList builds it from the caller's
 * offset and expects StationLettersResponse.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.network.BaseTalvarioRequest;

import java.util.Collections;
import java.util.List;

public class GetMsgListRequest extends BaseTalvarioRequest {
    /**
     * Only offset is set by the constructor; limit keeps 20 and topicNames this immutable
     * one-topic list unless reassigned on the instance.
     */
    public int limit = 20;
    public List<String> topicNames = Collections.singletonList("/dynamicNews");
    public int offset;

    public GetMsgListRequest(int offset) {
        this.offset = offset;
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiName() {
        return "mtop.valrinor.appportal.message.list";
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiVersion() {
        return "1.0";
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public boolean getNeedEcode() {
        return true;
    }
}
