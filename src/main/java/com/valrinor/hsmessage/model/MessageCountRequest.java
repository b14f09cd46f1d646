/*
 * Describes the unread message count call for the network layer: a fixed API name, version 1.0,
 * and getNeedEcode returning true.
 */
package com.valrinor.hsmessage.model;

import com.talvario.network.BaseTalvarioRequest;

public class MessageCountRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.message.unread.count.get";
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
