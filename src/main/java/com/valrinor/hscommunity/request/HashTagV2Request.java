/*
 * Describes a hashtag list call that needs no parameters. It adds useCache returning true and
 * keeps the base class's HTTP method.
 */
package com.valrinor.hscommunity.request;

import com.talvario.network.BaseTalvarioRequest;

public class HashTagV2Request extends BaseTalvarioRequest {

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.hashtag.list.getV2";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    public boolean useCache() {
        return true;
    }
}
