/*
 * Describes the message read-update call at version 1.0 with getNeedEcode true; the public
 * category field is the only value a caller sets here.
 */
package com.valrinor.hsmessage.model;

import com.talvario.network.BaseTalvarioRequest;

public class MessageReadRequest extends BaseTalvarioRequest {

    public String category;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.message.read.update";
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
