/*
 * Describes the message category list call at version 1.0 with getNeedEcode true; it declares no
 * fields, so a caller sets nothing on it.
 */
package com.valrinor.hsmessage.model;

import com.talvario.network.BaseTalvarioRequest;

public class MessageTabRequest extends BaseTalvarioRequest {


    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.message.category.list.get";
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
