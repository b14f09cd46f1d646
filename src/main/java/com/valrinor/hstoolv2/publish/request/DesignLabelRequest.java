/*
 * Request for a design-label API at version 1.0 keyed by one design id.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

public class DesignLabelRequest extends BaseTalvarioRequest {

    /**
     * id : e033318b-aa68-42e6-8df2-c4c5840b35c2
     */

    public String id;

    /**
     * The no-arg form leaves id null until a caller assigns the public field.
     */
    public DesignLabelRequest() {
    }

    public DesignLabelRequest(String id) {
        this.id = id;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.label.get";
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
