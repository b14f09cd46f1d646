/*
 * Holds the fields of the request that edits a design's metadata, namely status, title,
 * description and tag ids, and marks the request to be sent as GET.
 */
package com.valrinor.talvario.designing.save.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class EditMetaRequest extends BaseTalvarioRequest {
    public String id;
    public int    status;
    public String title;
    public String description;
    public List<Integer> tagIds;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.editmeta";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    /**
     * Sent as GET, while the save request in the same package overrides this to POST.
     */
    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }
}
