/*
 * Describes the MTOP call SelectionCopyLinkViewModel uses to rewrite a guide link in url. The new
 * url is read from the data field of the response data.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class SelectionLinkTransRequest extends BaseTalvarioRequest {

    public String url;

    public SelectionLinkTransRequest(String url) {
        this.url = url;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.home.merchant.client.link.re";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
