/*
 * Request for the message count call, with readStatus fixed at 1 and the single topic
 * "/dynamicNews"; getMsgCount answers it with MsgCountResponse.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.network.BaseTalvarioRequest;

import java.util.Collections;
import java.util.List;

public class GetMsgCountRequest extends BaseTalvarioRequest {
    public int readStatus = 1;
    /**
     * This list is immutable: assign a new one to change topics, since add throws.
     */
    public List<String> topicNames = Collections.singletonList("/dynamicNews");

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiName() {
        return "mtop.valrinor.appportal.message.count";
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
